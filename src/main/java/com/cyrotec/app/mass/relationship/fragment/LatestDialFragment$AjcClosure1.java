/*
 * Closure whose run takes the fragment and JoinPoint from state and calls initAdapter; makeData
 * hands it to EventHandler.aroundExecution.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$AjcClosure1 extends AroundClosure {
    public LatestDialFragment$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LatestDialFragment.initAdapter((LatestDialFragment)state[0],(JoinPoint)state[1]);
        return null;
    }
}
