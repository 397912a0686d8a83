package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

import rx.functions.Action1;

/**
 * Runs when an avatar load fails. The argument is cast to Throwable before being forwarded to
 * onAvatarLoadError.
 */
final /* synthetic */ class MyContactsAdapter$$Lambda$2 implements Action1 {
  private final MyContactsAdapter arg$1;
  private final YmtContacts arg$2;

  private MyContactsAdapter$$Lambda$2(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
    this.arg$1 = myContactsAdapter;
    this.arg$2 = ymtContacts;
  }

  public static Action1 lambdaFactory$(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
    return new MyContactsAdapter$$Lambda$2(myContactsAdapter, ymtContacts);
  }

  public void call(Object obj) {
    MyContactsAdapter.onAvatarLoadError(arg$1, arg$2, (Throwable) obj);
  }
}
