/*
 * Holds the follow-click arguments as an AspectJ AroundClosure whose run calls
 * NativeChatDetailActivity$10.addFocusAdvice, the middle layer that wraps addFocusBody in a second
 * closure.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$10$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$10$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$10.addFocusAdvice((NativeChatDetailActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
