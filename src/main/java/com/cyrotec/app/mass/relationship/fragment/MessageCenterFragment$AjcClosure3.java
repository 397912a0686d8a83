/*
 * Closure that onCreate hands to aroundExecution. Its run unpacks the fragment, the Bundle and the
 * join point from its state, in that order, and calls onCreateBody.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterFragment$AjcClosure3 extends AroundClosure {
   public MessageCenterFragment$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      ((MessageCenterFragment)state[0]).onCreateBody((Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
