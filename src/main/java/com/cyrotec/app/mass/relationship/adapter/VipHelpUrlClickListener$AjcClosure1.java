package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipHelpUrlClickListener$AjcClosure1 extends AroundClosure {
	public VipHelpUrlClickListener$AjcClosure1(Object[] args) {
		super(args);
	}

	/**
	 * Run by the advice chain. It unpacks state in the order { listener, view, joinPoint } used
	 * when packing.
	 */
	public Object run(Object[] args) {
		// Runs openTargetUrl only when aroundClick proceeds. The state order is listener,
		// view, join point.
		Object[] state = this.state;
		VipHelpUrlClickListener.openTargetUrl((VipHelpUrlClickListener) state[0],
				(View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
