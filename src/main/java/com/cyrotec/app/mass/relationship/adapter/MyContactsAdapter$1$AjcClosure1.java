/*
 * Closure that the EventHandler aspect runs to proceed, calling trackAndShowUser with the
 * listener, view and join point stored in its state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyContactsAdapter$1$AjcClosure1 extends AroundClosure {
    public MyContactsAdapter$1$AjcClosure1(Object[] objects) {
        super(objects);
    }

    /**
     * The state order is listener, view, join point; the array parameter is ignored.
     */
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        MyContactsAdapter$1.trackAndShowUser((MyContactsAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
