/*
 * Closure that onResume hands to aroundExecution. Its run unpacks the fragment and join point from
 * its state and calls onResumeBody.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterFragment$AjcClosure5 extends AroundClosure {
   public MessageCenterFragment$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      ((MessageCenterFragment)state[0]).onResumeBody((JoinPoint)state[1]);
      return null;
   }
}
