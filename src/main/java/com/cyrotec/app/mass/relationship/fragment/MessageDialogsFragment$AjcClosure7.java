/*
 * AspectJ around-closure that unpacks the fragment, a boxed boolean and the join point, unboxes
 * the flag with Conversions.booleanValue and runs MessageDialogsFragment.onVisibilityChanged.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageDialogsFragment$AjcClosure7 extends AroundClosure { public MessageDialogsFragment$AjcClosure7(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment.onVisibilityChanged ((MessageDialogsFragment)state[0],Conversions.booleanValue(state[1]),(JoinPoint) state[2]); return null; }}
