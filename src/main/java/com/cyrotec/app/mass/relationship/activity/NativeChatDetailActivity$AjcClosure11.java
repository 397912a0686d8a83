package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onNewIntentTraced. Its state holds the activity, the Intent and the join
 * point, in that order.
 */
public class NativeChatDetailActivity$AjcClosure11 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure11(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity.onNewIntentTraced((NativeChatDetailActivity) objArr2[0], (Intent) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
