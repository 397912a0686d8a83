/*
 * AspectJ around-closure that unpacks listener, view and join point and calls
 * MessageDialogsFragment$4.proceedOpenLoginDialog, which adds the execution advice around the
 * body.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$4$AjcClosure3 extends AroundClosure { public MessageDialogsFragment$4$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$4.proceedOpenLoginDialog ((MessageDialogsFragment$4)state[0],(View) state[1],(JoinPoint) state[2]); return null; }}
