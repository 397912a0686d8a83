/*
 * AspectJ around closure whose four state slots hold the listener, the dialog, the boxed button
 * index and the join point. Its run unboxes the index with Conversions.intValue and calls
 * dismissDialogBody.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$34$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$34$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$34.dismissDialogBody((NativeChatDetailActivity$34) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
