package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure that calls the real click body with the listener, view and join point held in
 * state.
 */
public class NativeChatDetailActivity$31$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$31$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$31.handleClickBody((NativeChatDetailActivity$31) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
