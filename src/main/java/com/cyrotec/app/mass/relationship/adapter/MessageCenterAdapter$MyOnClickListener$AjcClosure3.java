/*
 * Same state layout as AjcClosure1, but run calls handleClickAround, the outer tap layer; the
 * order listener, view, join point must be kept or the casts in run fail.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterAdapter$MyOnClickListener$AjcClosure3 extends AroundClosure {
    public MessageCenterAdapter$MyOnClickListener$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageCenterAdapter.MyOnClickListener.handleClickAround((MessageCenterAdapter.MyOnClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
