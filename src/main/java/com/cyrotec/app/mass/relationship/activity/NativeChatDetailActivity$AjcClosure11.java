/*
 * When run, calls onNewIntentTraced with the activity, the incoming Intent and the JoinPoint from
 * state[0], state[1] and state[2]. Callers must fill the array in that order.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$AjcClosure11 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity.onNewIntentTraced((NativeChatDetailActivity) state[0], (Intent) state[1], (JoinPoint) state[2]);
        return null;
    }
}
