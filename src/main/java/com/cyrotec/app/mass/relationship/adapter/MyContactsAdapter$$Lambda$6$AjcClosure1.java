/*
 * Closure that the EventHandler aspect runs to proceed, calling chatAndDismiss with the listener,
 * dialog, button index and join point stored in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyContactsAdapter$$Lambda$6$AjcClosure1 extends AroundClosure {
    public MyContactsAdapter$$Lambda$6$AjcClosure1(Object[] objects) {
        super(objects);
    }

    /**
     * Index 2 holds the button index boxed; Conversions.intValue unboxes it before the call.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$6.chatAndDismiss((MyContactsAdapter$$Lambda$6) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
