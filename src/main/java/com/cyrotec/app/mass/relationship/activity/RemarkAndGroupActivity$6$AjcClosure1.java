/*
 * Carries the click listener, view and join point as an AspectJ closure state array, and unpacks
 * them in run to call saveRemark.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkAndGroupActivity$6$AjcClosure1 extends AroundClosure {
    public RemarkAndGroupActivity$6$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts rely on the order that interceptClick uses to build the array: listener, view,
        // join point.
        RemarkAndGroupActivity$6.saveRemark((RemarkAndGroupActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
