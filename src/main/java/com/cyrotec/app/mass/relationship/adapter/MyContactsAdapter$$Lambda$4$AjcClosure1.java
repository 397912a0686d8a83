/*
 * Closure that the EventHandler aspect runs to proceed, calling callContactClick with the
 * listener, view and join point held in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyContactsAdapter$$Lambda$4$AjcClosure1 extends AroundClosure {
    public MyContactsAdapter$$Lambda$4$AjcClosure1(Object[] objects) {
        super(objects);
    }

    /**
     * The state order is listener, view, join point; the args array passed in is ignored.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$4.callContactClick((MyContactsAdapter$$Lambda$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
