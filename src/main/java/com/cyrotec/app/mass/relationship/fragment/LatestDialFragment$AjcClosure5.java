/*
 * Closure whose run takes the fragment and JoinPoint from state and calls applyResumeState;
 * onResume hands it to EventHandler.aroundExecution.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$AjcClosure5 extends AroundClosure {
    public LatestDialFragment$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LatestDialFragment.applyResumeState((LatestDialFragment)state[0],(JoinPoint)state[1]);
        return null;
    }
}
