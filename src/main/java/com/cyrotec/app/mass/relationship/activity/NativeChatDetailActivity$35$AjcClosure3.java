package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for the around step. It calls aroundVideoCall with the same four-item state as the body
 * closure.
 */
public class NativeChatDetailActivity$35$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$35$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$35.aroundVideoCall((NativeChatDetailActivity$35) objArr2[0], (DialogInterface) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
