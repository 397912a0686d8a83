package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure for the around step. Its state holds the listener, view and join point in that
 * order.
 */
public class NativeChatDetailActivity$31$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$31$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$31.handleClickAdvice((NativeChatDetailActivity$31) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
