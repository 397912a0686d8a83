/*
 * Around-advice closure built in onClick; its run calls invokeClickAdvice with the stored
 * listener, view and join point, which adds the inner AjcClosure1 advice pass.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$5$AjcClosure3 extends AroundClosure {
    public NativeChatMessageListAdapter$5$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$5.invokeClickAdvice((NativeChatMessageListAdapter$5) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
