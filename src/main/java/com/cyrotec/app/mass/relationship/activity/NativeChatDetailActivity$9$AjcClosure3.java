package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for dispatchSendClick. Its state must hold the listener, the view and the join
 * point at indexes 0, 1 and 2.
 */
public class NativeChatDetailActivity$9$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$9$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$9.dispatchSendClick((NativeChatDetailActivity$9) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
