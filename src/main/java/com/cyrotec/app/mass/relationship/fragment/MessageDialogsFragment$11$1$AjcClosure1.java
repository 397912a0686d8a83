/*
 * AspectJ around-closure for the delete confirmation: it unpacks listener, dialog, the boxed
 * button index and join point, unboxes the index with Conversions.intValue and runs
 * deleteConversation.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageDialogsFragment$11$1$AjcClosure1 extends AroundClosure { public MessageDialogsFragment$11$1$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$11$1.deleteConversation ((MessageDialogsFragment$11$1)state[0],(DialogInterface) state[1],Conversions.intValue(state[2]),(JoinPoint) state[3]); return null; }}
