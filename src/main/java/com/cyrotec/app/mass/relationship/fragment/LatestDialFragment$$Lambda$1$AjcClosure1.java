/*
 * Closure whose run takes the listener, the clicked view and the JoinPoint from state slots 0 to 2
 * and calls handleClick, the innermost step of the login-button click chain.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$$Lambda$1$AjcClosure1 extends AroundClosure {
    public LatestDialFragment$$Lambda$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LatestDialFragment$$Lambda$1.handleClick((LatestDialFragment$$Lambda$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
