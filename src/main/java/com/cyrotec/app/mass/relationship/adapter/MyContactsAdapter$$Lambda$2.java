/*
 * Adapts an avatar load error callback so that it calls onAvatarLoadError with the avatar view and
 * contact captured when the row was bound, plus the reported error.
 */
package com.cyrotec.app.mass.relationship.adapter;

import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;

import rx.functions.Action1;

final /* synthetic */ class MyContactsAdapter$$Lambda$2 implements Action1 {
  private final FirstNameImageView arg$1;
  private final YmtContacts arg$2;

  private MyContactsAdapter$$Lambda$2(FirstNameImageView avatarView, YmtContacts ymtContacts) {
    this.arg$1 = avatarView;
    this.arg$2 = ymtContacts;
  }

  public static Action1 lambdaFactory$(FirstNameImageView avatarView, YmtContacts ymtContacts) {
    return new MyContactsAdapter$$Lambda$2(avatarView, ymtContacts);
  }

  /**
   * The untyped argument is cast to Throwable, so any other value would throw ClassCastException
   * here.
   */
  public void call(Object obj) {
    MyContactsAdapter.onAvatarLoadError(arg$1, arg$2, (Throwable) obj);
  }
}
