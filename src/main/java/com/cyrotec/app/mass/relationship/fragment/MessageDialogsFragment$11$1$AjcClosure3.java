/*
 * Outer around-closure of the delete confirmation click: it unpacks listener, dialog, boxed which
 * and join point, unboxes which and calls proceedDeleteConversation, which adds the execution
 * advice layer.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageDialogsFragment$11$1$AjcClosure3 extends AroundClosure { public MessageDialogsFragment$11$1$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$11$1.proceedDeleteConversation ((MessageDialogsFragment$11$1)state[0],(DialogInterface) state[1],Conversions.intValue(state[2]),(JoinPoint) state[3]); return null; }}
