/*
 * Around-advice closure that onClick hands to aroundClick; run calls invokeClickAdvice with the
 * stored listener, view and join point, which wraps handleClick in AjcClosure1.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$4$AjcClosure3 extends AroundClosure {
    public NativeChatMessageListAdapter$4$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$4.invokeClickAdvice((NativeChatMessageListAdapter$4) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
