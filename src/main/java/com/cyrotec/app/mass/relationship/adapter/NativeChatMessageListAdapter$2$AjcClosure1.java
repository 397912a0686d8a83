/*
 * Around-advice closure: state holds the listener, clicked view and join point given to the
 * constructor, and run ignores its argument and calls NativeChatMessageListAdapter$2.handleClick
 * with them.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatMessageListAdapter$2$AjcClosure1 extends AroundClosure {
    public NativeChatMessageListAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        NativeChatMessageListAdapter$2.handleClick((NativeChatMessageListAdapter$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
