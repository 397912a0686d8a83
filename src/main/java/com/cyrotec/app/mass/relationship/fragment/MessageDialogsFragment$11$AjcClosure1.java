/*
 * AspectJ around-closure that unpacks listener, view and join point from its state and runs
 * MessageDialogsFragment$11.showDeleteConfirm, the delete button's actual body.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$11$AjcClosure1 extends AroundClosure { public MessageDialogsFragment$11$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$11.showDeleteConfirm ((MessageDialogsFragment$11)state[0],(View) state[1],(JoinPoint) state[2]); return null; }}
