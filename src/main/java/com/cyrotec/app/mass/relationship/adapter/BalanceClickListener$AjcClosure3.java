package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceClickListener$AjcClosure3 extends AroundClosure {
	public BalanceClickListener$AjcClosure3(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Runs when aroundClick proceeds and enters the inner aroundClick advice. It returns
		// null because onClick is void.
		Object[] state = this.state;
		BalanceClickListener.dispatchOnClickAdvice(
				(BalanceClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
