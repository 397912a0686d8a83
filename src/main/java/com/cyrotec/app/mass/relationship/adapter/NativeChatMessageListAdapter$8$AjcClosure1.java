/*
 * Closure that calls NativeChatMessageListAdapter$8.openCardUrl with the listener, view and join
 * point stored in state slots 0, 1 and 2 at construction, ignoring the args passed to run.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$8$AjcClosure1 extends AroundClosure{

	public NativeChatMessageListAdapter$8$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		NativeChatMessageListAdapter$8.openCardUrl((NativeChatMessageListAdapter$8) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
