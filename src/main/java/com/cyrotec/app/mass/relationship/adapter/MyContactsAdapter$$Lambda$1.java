package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;

import rx.functions.Action0;

/**
 * Runs when an avatar load starts and forwards the captured avatar view and contact to
 * onAvatarLoadStart.
 */
final /* synthetic */ class MyContactsAdapter$$Lambda$1 implements Action0 {
  private final FirstNameImageView arg$1;
  private final YmtContacts arg$2;

  private MyContactsAdapter$$Lambda$1(FirstNameImageView avatarView, YmtContacts ymtContacts) {
    this.arg$1 = avatarView;
    this.arg$2 = ymtContacts;
  }

  public static Action0 lambdaFactory$(FirstNameImageView avatarView, YmtContacts ymtContacts) {
    return new MyContactsAdapter$$Lambda$1(avatarView, ymtContacts);
  }

  public void call() {
    MyContactsAdapter.onAvatarLoadStart(arg$1, arg$2);
  }
}
