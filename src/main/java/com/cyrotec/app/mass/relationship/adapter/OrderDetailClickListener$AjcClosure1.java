package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderDetailClickListener$AjcClosure1 extends AroundClosure {
	public OrderDetailClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Runs handleClick only when aroundClick proceeds. The state order is listener, view, join
	 * point.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		OrderDetailClickListener.handleClick((OrderDetailClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
