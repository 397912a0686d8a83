/*
 * AroundClosure that, when run, calls NativeChatSystemHintItemView$1.handleClick with the
 * listener, clicked view and join point stored in its state.
 */
package com.cyrotec.app.mass.relationship.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatSystemHintItemView$1$HandleClickClosure extends AroundClosure {
	public NativeChatSystemHintItemView$1$HandleClickClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		Object[] state = super.state;
		NativeChatSystemHintItemView$1.handleClick((NativeChatSystemHintItemView$1) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
