/*
 * Stateless Func1 kept as one shared static instance returned by get$Lambda; call passes its
 * argument to MessageDialogsFragment.loadAllDialogs and returns that method's result unchanged.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Func1;

final class MessageDialogsFragment$$Lambda$4 implements Func1 {
  private static final MessageDialogsFragment$$Lambda$4 instance = new MessageDialogsFragment$$Lambda$4();

  private MessageDialogsFragment$$Lambda$4() {
  }

  public static Func1 get$Lambda() {
    return instance;
  }

  @java.lang.Override
  @java.lang.SuppressWarnings("unchecked")
  public java.lang.Object call(java.lang.Object p1) {
    return MessageDialogsFragment.loadAllDialogs(p1);
  }
}
