/*
 * AspectJ around closure for another dialog listener. Its state holds the listener, dialog, boxed
 * index and join point, and its run unboxes the index and calls startVideoCall on
 * NativeChatDetailActivity$35.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$35$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$35$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$35.startVideoCall((NativeChatDetailActivity$35) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
