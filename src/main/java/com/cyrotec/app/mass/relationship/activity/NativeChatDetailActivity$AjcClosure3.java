package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onResumeTraced. Its state holds only the activity and the join point.
 */
public class NativeChatDetailActivity$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity.onResumeTraced((NativeChatDetailActivity) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
