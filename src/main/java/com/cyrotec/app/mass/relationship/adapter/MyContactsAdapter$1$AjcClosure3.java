/*
 * Closure for the outer aspect step, calling handleClickAround with the stored listener, view and
 * join point.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MyContactsAdapter$1$AjcClosure3 extends AroundClosure {
    public MyContactsAdapter$1$AjcClosure3(Object[] objects) {
        super(objects);
    }

    /**
     * Running this only re-wraps trackAndShowUser in AjcClosure1 for a second aroundClick.
     */
    public Object run(Object[] ajc$this) {
        Object[] state = this.state;
        MyContactsAdapter$1.handleClickAround((MyContactsAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
