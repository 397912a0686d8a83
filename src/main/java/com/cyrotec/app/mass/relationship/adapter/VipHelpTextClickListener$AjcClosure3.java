/*
 * Outer around-closure for the help-text click: its run re-enters dispatchOnClickAdvice, which
 * wraps sendHelpText in a second closure.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipHelpTextClickListener$AjcClosure3 extends AroundClosure {

    public VipHelpTextClickListener$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are listener, view, join point, as packed by onClick.
        VipHelpTextClickListener.dispatchOnClickAdvice((VipHelpTextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
