/*
 * Closure for the outer aspect step, calling handleClickAround with the stored listener, dialog,
 * button index and join point.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyContactsAdapter$$Lambda$6$AjcClosure3 extends AroundClosure {
    public MyContactsAdapter$$Lambda$6$AjcClosure3(Object[] objects) {
        super(objects);
    }

    /**
     * This only re-wraps the call for a second aroundClick; chatAndDismiss runs later through
     * AjcClosure1.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$6.handleClickAround((MyContactsAdapter$$Lambda$6) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
