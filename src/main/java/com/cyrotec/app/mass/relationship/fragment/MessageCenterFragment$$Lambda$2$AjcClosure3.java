package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterFragment$$Lambda$2$AjcClosure3 extends AroundClosure {
   public MessageCenterFragment$$Lambda$2$AjcClosure3(Object[] args) {
      super(args);
   }

   /**
    * Proceed step for aroundClick. It runs onClickAsyncBody, which passes through aroundClick
    * before the real work.
    */
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      MessageCenterFragment$$Lambda$2.onClickAsyncBody((MessageCenterFragment$$Lambda$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
