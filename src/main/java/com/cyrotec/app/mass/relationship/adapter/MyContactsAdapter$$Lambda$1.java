package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

import rx.functions.Action0;

/**
 * Runs when an avatar load starts and forwards the captured adapter and contact to
 * onAvatarLoadStart.
 */
final /* synthetic */ class MyContactsAdapter$$Lambda$1 implements Action0 {
  private final MyContactsAdapter arg$1;
  private final YmtContacts arg$2;

  private MyContactsAdapter$$Lambda$1(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
    this.arg$1 = myContactsAdapter;
    this.arg$2 = ymtContacts;
  }

  public static Action0 lambdaFactory$(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
    return new MyContactsAdapter$$Lambda$1(myContactsAdapter, ymtContacts);
  }

  public void call() {
    MyContactsAdapter.onAvatarLoadStart(arg$1, arg$2);
  }
}
