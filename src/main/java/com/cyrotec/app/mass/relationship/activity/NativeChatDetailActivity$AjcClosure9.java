package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onCancelClickTraced. Its state holds the activity, the view and the join
 * point, in that order.
 */
public class NativeChatDetailActivity$AjcClosure9 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure9(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity.onCancelClickTraced((NativeChatDetailActivity) objArr2[0], (View) objArr2[1], (JoinPoint) objArr2[2]);
        return null;
    }
}
