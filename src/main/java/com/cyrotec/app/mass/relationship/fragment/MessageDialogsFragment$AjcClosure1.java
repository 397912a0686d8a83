/*
 * AspectJ around-closure that unpacks the fragment and join point from its state and runs
 * MessageDialogsFragment.initViews, returning null.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$AjcClosure1 extends AroundClosure { public MessageDialogsFragment$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment.initViews ((MessageDialogsFragment)state[0],(JoinPoint) state[1]); return null; }}
