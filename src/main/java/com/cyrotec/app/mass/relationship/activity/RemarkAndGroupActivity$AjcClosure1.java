/*
 * Closure that unpacks the activity, the saved-state Bundle and the join point, and calls
 * onCreateBody with them.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkAndGroupActivity$AjcClosure1 extends AroundClosure {
    public RemarkAndGroupActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The cast order must match the state array given to the constructor: activity, bundle,
        // join point.
        RemarkAndGroupActivity.onCreateBody((RemarkAndGroupActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
