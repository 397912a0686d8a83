/*
 * When run, calls onCreateTraced with the activity, the saved-state Bundle and the JoinPoint taken
 * from state[0], state[1] and state[2]. The array must be built in that order.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity.onCreateTraced((NativeChatDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
