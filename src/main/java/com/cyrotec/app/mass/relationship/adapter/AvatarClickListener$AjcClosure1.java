package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AvatarClickListener$AjcClosure1 extends AroundClosure {
	public AvatarClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Runs handleClick only when aroundClick proceeds. The state order is listener, view, join
	 * point.
	 */
	public Object run(Object[] args) {
		Object[] state = this.state;
		AvatarClickListener.handleClick((AvatarClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
