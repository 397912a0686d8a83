/*
 * Around-advice closure whose run calls NativeChatMessageListAdapter$5.handleClick with the
 * listener, view and join point kept in state, so proceeding on it plays the voice message.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$5$AjcClosure1 extends AroundClosure {
    public NativeChatMessageListAdapter$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$5.handleClick((NativeChatMessageListAdapter$5) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
