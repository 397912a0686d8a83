/*
 * AspectJ AroundClosure whose run ignores its argument and calls onClickAdvice with the listener,
 * view and join point stored in its state array. It always returns null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$$Lambda$23$AjcClosure3 extends AroundClosure {

    public NativeChatDetailActivity$$Lambda$23$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$$Lambda$23.onClickAdvice((NativeChatDetailActivity$$Lambda$23)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
