/*
 * Closure whose run ignores its args parameter, unpacks the stored state as listener, view and
 * join point, calls onCancelRemarksClick and returns null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$16$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$16.onCancelRemarksClick((NativeChatDetailActivity$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
