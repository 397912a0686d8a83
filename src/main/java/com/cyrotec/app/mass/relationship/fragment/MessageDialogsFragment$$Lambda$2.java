/*
 * Action1 holding a fragment and page number captured by create; each call passes both, plus the
 * received list, to MessageDialogsFragment.showDialogPage.
 */
package com.cyrotec.app.mass.relationship.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

final class MessageDialogsFragment$$Lambda$2 implements Action1 {
  private final MessageDialogsFragment fragment;
  private final int page;

  private MessageDialogsFragment$$Lambda$2(MessageDialogsFragment fragment, int page) {
    this.fragment = fragment;
    this.page = page;
  }

  public static Action1 create(MessageDialogsFragment fragment, int page) {
    return new MessageDialogsFragment$$Lambda$2(fragment, page);
  }

  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public void call(java.lang.Object p1) {
    // An argument that is not an ArrayList fails this cast with ClassCastException.
    MessageDialogsFragment.showDialogPage(fragment, page, (ArrayList)p1);
  }
}
