package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickListener$AjcClosure3 extends AroundClosure {
	public AvatarClickListener$AjcClosure3(Object[] args) {
		super(args);
	}

	/**
	 * Runs when aroundClick proceeds and then enters the inner aroundClick advice. It returns
	 * null for a void body.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		AvatarClickListener.dispatchOnClickAdvice(
				(AvatarClickListener) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
