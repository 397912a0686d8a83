/*
 * When run, calls onResumeTraced for the activity in state[0] with the JoinPoint in state[1]. No
 * method argument is carried, so the array has just these two entries.
 */
package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity.onResumeTraced((NativeChatDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
