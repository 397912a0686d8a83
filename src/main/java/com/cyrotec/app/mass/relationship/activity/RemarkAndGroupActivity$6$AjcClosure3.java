/*
 * Closure that onClick passes to aroundClick; its run hands the same three state values on to
 * interceptClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkAndGroupActivity$6$AjcClosure3 extends AroundClosure {
    public RemarkAndGroupActivity$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The array order must match the one onClick builds: listener, view, join point.
        RemarkAndGroupActivity$6.interceptClick((RemarkAndGroupActivity$6) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
