/*
 * Action1 that captures the fragment in create and hands each received value, cast to ArrayList,
 * to MessageDialogsFragment.showDialogs; a value of another type fails the cast.
 */
package com.cyrotec.app.mass.relationship.fragment;

import java.util.ArrayList;

import rx.functions.Action1;

final class MessageDialogsFragment$$Lambda$5 implements Action1 {
  private final MessageDialogsFragment fragment;

  private MessageDialogsFragment$$Lambda$5(MessageDialogsFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MessageDialogsFragment fragment) {
    return new MessageDialogsFragment$$Lambda$5(fragment);
  }

  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public void call(java.lang.Object p1) {
    MessageDialogsFragment.showDialogs(fragment, (ArrayList)p1);
  }
}
