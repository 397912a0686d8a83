/*
 * AspectJ around-closure: run unpacks its state as listener, view and join point and calls
 * dispatchRemarkClick, which wraps the click body again; the args parameter is ignored.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkButtonClickListener$AjcClosure3 extends AroundClosure {
    public RemarkButtonClickListener$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RemarkButtonClickListener.dispatchRemarkClick((RemarkButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
