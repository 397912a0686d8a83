/*
 * Around-advice closure created by onClick; run passes its stored listener, view and join point to
 * invokeClickAdvice, which runs the inner AjcClosure1 through aroundClick.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$6$AjcClosure3 extends AroundClosure {
    public NativeChatMessageListAdapter$6$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$6.invokeClickAdvice((NativeChatMessageListAdapter$6) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
