package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationClickListener$AjcClosure3 extends AroundClosure {
	public LocationClickListener$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * Runs when aroundClick proceeds and enters the inner aroundClick advice. It returns null
	 * because the body is void.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		LocationClickListener.dispatchOnClickAdvice(
				(LocationClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
