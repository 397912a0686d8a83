/*
 * AspectJ around-closure that unpacks the fragment and join point from its state and runs
 * MessageDialogsFragment.reloadData, returning null.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$AjcClosure5 extends AroundClosure { public MessageDialogsFragment$AjcClosure5(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment.reloadData ((MessageDialogsFragment)state[0],(JoinPoint) state[1]); return null; }}
