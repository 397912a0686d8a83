/*
 * When run, calls onSendClickTraced with the activity, the clicked View and the JoinPoint from
 * state[0], state[1] and state[2]. It returns null because the wrapped method returns nothing.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$AjcClosure7 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity.onSendClickTraced((NativeChatDetailActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
