/*
 * Shared stateless error handler: it casts its argument to Throwable and prints the stack trace,
 * and does nothing else with the error.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Action1;

final class MessageDialogsFragment$$Lambda$3 implements Action1 {
  private static final MessageDialogsFragment$$Lambda$3 instance = new MessageDialogsFragment$$Lambda$3();

  private MessageDialogsFragment$$Lambda$3() {
  }

  public static Action1 get$Lambda() {
    return instance;
  }

  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public void call(java.lang.Object p1) {
    ((Throwable)p1).printStackTrace();
  }
}
