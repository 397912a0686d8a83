/*
 * When run, calls onPauseTraced for the activity in state[0] with the JoinPoint in state[1]. The
 * array has only these two entries because the method takes no argument.
 */
package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$AjcClosure5 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity.onPauseTraced((NativeChatDetailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
