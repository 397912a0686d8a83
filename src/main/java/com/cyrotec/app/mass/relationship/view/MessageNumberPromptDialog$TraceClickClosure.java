/*
 * AroundClosure that, when run, takes the stored dialog, view and join point from its state and
 * calls MessageNumberPromptDialog.traceClick, which may throw any Throwable.
 */
package com.cyrotec.app.mass.relationship.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageNumberPromptDialog$TraceClickClosure extends AroundClosure {
	public MessageNumberPromptDialog$TraceClickClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		MessageNumberPromptDialog.traceClick((MessageNumberPromptDialog) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
