/*
 * Holds the follow-click arguments as an AspectJ AroundClosure whose run calls
 * NativeChatDetailActivity$10.addFocusBody, the innermost layer that records the event and calls
 * togglePhoneBook.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$10$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$10.addFocusBody((NativeChatDetailActivity$10) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
