package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipHelpUrlClickListener$AjcClosure3 extends AroundClosure {
	public VipHelpUrlClickListener$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * Unpacks state in the order { listener, view, joinPoint } that onClick packs it in, then
	 * enters the advice step.
	 */
	public Object run(Object[] args) {
		// Runs when aroundClick proceeds and then enters the inner aroundClick advice. It
		// returns null because onClick is void.
		Object[] state = this.state;
		VipHelpUrlClickListener.dispatchOnClickAdvice(
				(VipHelpUrlClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
