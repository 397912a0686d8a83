/*
 * When run, calls onTouchTraced with the activity, View and JoinPoint from state and boxes its
 * boolean result through Conversions.booleanObject. Unlike the void-wrapping closures, run returns
 * that value instead of null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$AjcClosure13 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(NativeChatDetailActivity.onTouchTraced((NativeChatDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]));
    }
}
