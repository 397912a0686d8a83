/*
 * Around-advice closure for the long click: run calls handleLongClick with the listener, view and
 * join point held in state. It boxes the boolean with Conversions.booleanObject so the result fits
 * run's Object return.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatMessageListAdapter$3$AjcClosure1 extends AroundClosure {
    public NativeChatMessageListAdapter$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        return Conversions.booleanObject(NativeChatMessageListAdapter$3.handleLongClick((NativeChatMessageListAdapter$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]));
    }
}
