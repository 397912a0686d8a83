/*
 * Same state layout as AjcClosure1, but run calls invokeSelectAround, the outer click layer; state
 * must stay in the order listener, view, join point, or the casts in run fail.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationPoiAdapter$$Lambda$1$AjcClosure3 extends AroundClosure {
    public LocationPoiAdapter$$Lambda$1$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LocationPoiAdapter$$Lambda$1.invokeSelectAround((LocationPoiAdapter$$Lambda$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
