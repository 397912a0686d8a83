/*
 * Holds a MyOnClickListener, the tapped view and a join point in its state array; run passes them
 * in that order to handleClick, which does the tap's work, and returns null.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageCenterAdapter$MyOnClickListener$AjcClosure1 extends AroundClosure {
    public MessageCenterAdapter$MyOnClickListener$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MessageCenterAdapter.MyOnClickListener.handleClick((MessageCenterAdapter.MyOnClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
