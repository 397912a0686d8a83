/*
 * An AroundClosure whose run unpacks the listener, the clicked View and the JoinPoint from its
 * state array, in that order, and calls sendTextMessage, which performs the actual send.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$9$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$9.sendTextMessage((NativeChatDetailActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
