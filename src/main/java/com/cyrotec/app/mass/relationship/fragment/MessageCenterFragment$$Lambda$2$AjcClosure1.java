package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterFragment$$Lambda$2$AjcClosure1 extends AroundClosure {
   public MessageCenterFragment$$Lambda$2$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * Proceed step for aroundClick. It unpacks listener, view and join point in that order and
    * runs the delete body.
    */
   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      MessageCenterFragment$$Lambda$2.onClickBody((MessageCenterFragment$$Lambda$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
