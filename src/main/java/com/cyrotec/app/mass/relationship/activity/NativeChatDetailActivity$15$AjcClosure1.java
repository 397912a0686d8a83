/*
 * Holds the arguments of a click as an AspectJ AroundClosure whose run passes them to
 * NativeChatDetailActivity$15.onEditRemarksClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$15$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Uses the stored state, not run's args; the slots hold listener, view and join point.
        Object[] state = this.state;
        NativeChatDetailActivity$15.onEditRemarksClick((NativeChatDetailActivity$15) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
