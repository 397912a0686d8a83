/*
 * AroundClosure that, when run, calls NativeChatSystemHintItemView$1.traceClick with the listener,
 * view and join point stored in its state, passing on any Throwable.
 */
package com.cyrotec.app.mass.relationship.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatSystemHintItemView$1$TraceClickClosure extends AroundClosure {
	public NativeChatSystemHintItemView$1$TraceClickClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) throws Throwable {
		Object[] state = super.state;
		NativeChatSystemHintItemView$1.traceClick((NativeChatSystemHintItemView$1) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
