/*
 * AroundClosure that, when run, takes the stored dialog, clicked view and join point from its
 * state array and calls MessageNumberPromptDialog.dispatchClick, ignoring the args passed to run.
 */
package com.cyrotec.app.mass.relationship.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageNumberPromptDialog$DispatchClickClosure extends AroundClosure {
	public MessageNumberPromptDialog$DispatchClickClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		MessageNumberPromptDialog.dispatchClick((MessageNumberPromptDialog) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
