/*
 * AspectJ around-closure that unpacks fragment, Bundle and join point from its state and runs the
 * static MessageDialogsFragment.onCreate body with them.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$AjcClosure3 extends AroundClosure { public MessageDialogsFragment$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment.onCreate ((MessageDialogsFragment)state[0],(Bundle) state[1],(JoinPoint) state[2]); return null; }}
