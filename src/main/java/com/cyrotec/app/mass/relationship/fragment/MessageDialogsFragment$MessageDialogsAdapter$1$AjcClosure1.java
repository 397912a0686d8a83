/*
 * AspectJ around-closure of a row click: it unpacks listener, view and join point from its state
 * and runs MessageDialogsFragment$MessageDialogsAdapter$1.openConversation, which opens the tapped
 * entry.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure1 extends AroundClosure { public MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; MessageDialogsFragment$MessageDialogsAdapter$1.openConversation ((MessageDialogsFragment$MessageDialogsAdapter$1)state[0],(View) state[1],(JoinPoint) state[2]); return null; }}
