/*
 * Outer around-closure of a row click: it unpacks listener, view and join point and calls
 * proceedOpenConversation, which wraps openConversation in the execution advice before it runs.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure3 extends AroundClosure { public MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure3(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$MessageDialogsAdapter$1.proceedOpenConversation ((MessageDialogsFragment$MessageDialogsAdapter$1)state[0],(View) state[1],(JoinPoint) state[2]); return null; }}
