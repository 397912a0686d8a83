package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationClickListener$AjcClosure1 extends AroundClosure {
	public LocationClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Runs the click body only when aroundClick proceeds. The state order is listener, view,
	 * join point.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		LocationClickListener.handleClick((LocationClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
