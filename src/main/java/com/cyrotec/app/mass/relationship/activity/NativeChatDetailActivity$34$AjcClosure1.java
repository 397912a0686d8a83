package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Closure for the dismiss body. The button index is boxed in state and unboxed here with
 * Conversions.
 */
public class NativeChatDetailActivity$34$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$34$AjcClosure1(Object[] objArr) {
        super(objArr);
    }

    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        NativeChatDetailActivity$34.dismissDialogBody((NativeChatDetailActivity$34) objArr2[0], (DialogInterface) objArr2[1], Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
