/*
 * Around-advice closure for listener NativeChatMessageListAdapter$7; run ignores its argument and
 * calls playOrReUploadVideo with the listener, view and join point kept in state.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$7$AjcClosure1 extends AroundClosure {
    public NativeChatMessageListAdapter$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$7.playOrReUploadVideo((NativeChatMessageListAdapter$7) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
