package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDetailClickListener$AjcClosure3 extends AroundClosure {
	public OrderDetailClickListener$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * Runs when aroundClick proceeds and enters the inner aroundClick advice. It returns null
	 * because onClick is void.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		OrderDetailClickListener.dispatchOnClickAdvice(
				(OrderDetailClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
