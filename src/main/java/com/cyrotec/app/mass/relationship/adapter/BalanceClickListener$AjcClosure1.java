package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BalanceClickListener$AjcClosure1 extends AroundClosure {
	public BalanceClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		// Runs handleClick only when aroundClick proceeds. The state order is listener, view,
		// join point.
		Object[] state = this.state;
		BalanceClickListener.handleClick((BalanceClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
