/*
 * Holds a POI row listener, the clicked view and a join point in its state array, and run passes
 * them in that order to invokeSelect, which applies the selection; run always returns null.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationPoiAdapter$$Lambda$1$AjcClosure1 extends AroundClosure {
    public LocationPoiAdapter$$Lambda$1$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LocationPoiAdapter$$Lambda$1.invokeSelect((LocationPoiAdapter$$Lambda$1) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
