/*
 * Closure whose run calls advisedMethodBody with the activity and its join point from the state
 * array.
 */
package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkAndGroupActivity$AjcClosure3 extends AroundClosure {
    public RemarkAndGroupActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array holds two entries here: the activity first, then the join point.
        RemarkAndGroupActivity.advisedMethodBody((RemarkAndGroupActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
