/*
 * Holds the arguments of a click as an AspectJ AroundClosure whose run passes them to
 * NativeChatDetailActivity$15.dispatchOnClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$15$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Reads the state captured at construction; the slots hold listener, view and join point.
        Object[] state = this.state;
        NativeChatDetailActivity$15.dispatchOnClick((NativeChatDetailActivity$15) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
