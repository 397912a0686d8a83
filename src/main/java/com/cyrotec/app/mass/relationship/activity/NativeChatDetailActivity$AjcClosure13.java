package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for onTouchTraced. The boolean result is boxed with Conversions.booleanObject
 * because run must return an Object.
 */
public class NativeChatDetailActivity$AjcClosure13 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure13(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        return Conversions.booleanObject(NativeChatDetailActivity.onTouchTraced((NativeChatDetailActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]));
    }
}
