/*
 * Closure that makeData hands to aroundExecution. When run, it unpacks the fragment and join point
 * from its state array and calls the empty makeDataAdvice.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterFragment$AjcClosure1 extends AroundClosure {
   public MessageCenterFragment$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      MessageCenterFragment.makeDataAdvice((MessageCenterFragment)state[0], (JoinPoint)state[1]);
      return null;
   }
}
