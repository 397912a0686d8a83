/*
 * AspectJ around closure with the same listener, view and join point state. Its run calls
 * handleClickAdvice, which wraps the click body in a further closure.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$31$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$31$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$31.handleClickAdvice((NativeChatDetailActivity$31) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
