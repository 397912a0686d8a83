/*
 * AspectJ around-closure: run unpacks its state as listener, view and join point, calls
 * handleRemarkClick, which is the remark click body, and ignores its args parameter.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RemarkButtonClickListener$AjcClosure1 extends AroundClosure {
    public RemarkButtonClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        RemarkButtonClickListener.handleRemarkClick((RemarkButtonClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
