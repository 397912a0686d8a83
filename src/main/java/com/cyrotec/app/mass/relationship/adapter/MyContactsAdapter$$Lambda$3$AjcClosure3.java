/*
 * Closure for the outer aspect step, calling handleClickAround with the listener, view and join
 * point stored in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyContactsAdapter$$Lambda$3$AjcClosure3 extends AroundClosure {
    public MyContactsAdapter$$Lambda$3$AjcClosure3(Object[] objects) {
        super(objects);
    }

    /**
     * This wraps the chat body in a second closure; it does not start the chat itself.
     */
    public Object run(Object[] args) {
        Object[] state = this.state;
        MyContactsAdapter$$Lambda$3.handleClickAround((MyContactsAdapter$$Lambda$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
