package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for onPauseTraced. Its state holds only the activity and the join point.
 */
public class NativeChatDetailActivity$AjcClosure5 extends AroundClosure {
    public NativeChatDetailActivity$AjcClosure5(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity.onPauseTraced((NativeChatDetailActivity) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
