/*
 * Stateless Func1 kept as one shared static instance returned by get$Lambda; call hands its
 * argument to MessageDialogsFragment.loadDialogs and returns whatever that method returns.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Func1;

final class MessageDialogsFragment$$Lambda$1 implements Func1 {
  private static final MessageDialogsFragment$$Lambda$1 instance = new MessageDialogsFragment$$Lambda$1();

  private MessageDialogsFragment$$Lambda$1() {
  }

  public static Func1 get$Lambda() {
    return instance;
  }

  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public java.lang.Object call(java.lang.Object p1) {
    return MessageDialogsFragment.loadDialogs(p1);
  }
}
