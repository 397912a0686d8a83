package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for the around advice. Its state order is listener, dialog, boxed button index, then
 * join point.
 */
public class NativeChatDetailActivity$34$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$34$AjcClosure3(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$34.dismissDialogAdvice((NativeChatDetailActivity$34) objArr2[0], (DialogInterface) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
