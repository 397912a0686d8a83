/*
 * The outer layer of the click chain: run unpacks the listener, View and JoinPoint from state and
 * calls dispatchSendClick, which wraps sendTextMessage in a second aroundClick pass.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$9$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$9.dispatchSendClick((NativeChatDetailActivity$9) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
