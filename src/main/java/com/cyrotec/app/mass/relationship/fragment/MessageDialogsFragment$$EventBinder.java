/*
 * Connects a MessageDialogsFragment to two RxEvents channels: "action_chatOnLogout" events reach
 * onLogout and "conversion_update" events reach onInitDialog, both delivered on the Android main
 * thread. The returned UnBinder collects both subscriptions, so the caller of binding holds
 * everything this fragment is subscribed to.
 */
package com.cyrotec.app.mass.relationship.fragment;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.android.schedulers.AndroidSchedulers;

public final class MessageDialogsFragment$$EventBinder implements IEventBinder<MessageDialogsFragment> {

  public UnBinder binding(MessageDialogsFragment target) {
    return bindFragment((MessageDialogsFragment)target);
  }

  public UnBinder bindFragment(final MessageDialogsFragment fragment) {
    UnBinder unBinder = new UnBinder();
    // observeOn moves delivery to the main thread, so the fragment handlers may touch views
    // directly.
    unBinder.add(RxEvents.getInstance().asObservable(Object.class,new String[]{"action_chatOnLogout"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageDialogsFragment$$EventBinder$1(MessageDialogsFragment$$EventBinder.this, fragment)));
    unBinder.add(RxEvents.getInstance().asObservable(Object.class,new String[]{"conversion_update"}).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageDialogsFragment$$EventBinder$2(MessageDialogsFragment$$EventBinder.this, fragment)));
    return unBinder;
  }
}
