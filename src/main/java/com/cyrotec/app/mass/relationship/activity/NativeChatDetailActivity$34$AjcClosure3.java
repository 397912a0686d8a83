/*
 * AspectJ around closure with the same four-slot state. Its run unboxes the index and calls
 * dismissDialogAdvice, which builds the inner closure and passes it to EventHandler's aroundClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$34$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$34$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$34.dismissDialogAdvice((NativeChatDetailActivity$34) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
