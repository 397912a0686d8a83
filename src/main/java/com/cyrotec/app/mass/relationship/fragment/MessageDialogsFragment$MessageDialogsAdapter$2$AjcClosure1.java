/*
 * AspectJ around-closure of a row long-press: it unpacks listener, view and join point, runs
 * removeConversation and boxes its boolean result with Conversions.booleanObject so the advice can
 * return it.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MessageDialogsFragment$MessageDialogsAdapter$2$AjcClosure1 extends AroundClosure { public MessageDialogsFragment$MessageDialogsAdapter$2$AjcClosure1(Object[] args) { super(args); } public Object run(Object[] args) { Object[] state = this.state; return Conversions.booleanObject(MessageDialogsFragment$MessageDialogsAdapter$2.removeConversation ((MessageDialogsFragment$MessageDialogsAdapter$2)state[0],(View) state[1],(JoinPoint) state[2])); }}
