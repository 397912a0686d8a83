/*
 * Closure that the EventHandler aspect runs to proceed, calling startChat with the listener, view
 * and join point stored in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyContactsAdapter$$Lambda$3$AjcClosure1 extends AroundClosure {
    public MyContactsAdapter$$Lambda$3$AjcClosure1(Object[] objects) {
        super(objects);
    }

    /**
     * The state order is listener at 0, view at 1, join point at 2; args is ignored.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$3.startChat((MyContactsAdapter$$Lambda$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
