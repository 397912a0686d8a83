/*
 * Closure that the EventHandler aspect runs to proceed, calling dismissDialog with the listener,
 * dialog, button index and join point stored in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MyContactsAdapter$$Lambda$5$AjcClosure1 extends AroundClosure {
    public MyContactsAdapter$$Lambda$5$AjcClosure1(Object[] objects) {
        super(objects);
    }

    /**
     * The button index is kept boxed in the Object array, so Conversions.intValue unboxes state[2]
     * back to an int.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$5.dismissDialog((MyContactsAdapter$$Lambda$5) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
