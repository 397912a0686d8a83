package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onCreateTraced. Its state holds the activity, the Bundle and the join point,
 * in that order.
 */
public class NativeChatDetailActivity$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity.onCreateTraced((NativeChatDetailActivity) objArr2[0], (Bundle) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
