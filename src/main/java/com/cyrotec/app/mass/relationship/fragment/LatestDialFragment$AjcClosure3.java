/*
 * Closure for setUserVisibleHint. Its state holds the fragment, the visibility flag boxed as a
 * Boolean, and the JoinPoint; run unboxes the flag with Conversions.booleanValue and calls
 * applyVisibility.
 */
package com.cyrotec.app.mass.relationship.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class LatestDialFragment$AjcClosure3 extends AroundClosure {
    public LatestDialFragment$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LatestDialFragment.applyVisibility((LatestDialFragment)state[0],Conversions.booleanValue(state[1]),(JoinPoint)state[2]);
        return null;
    }
}
