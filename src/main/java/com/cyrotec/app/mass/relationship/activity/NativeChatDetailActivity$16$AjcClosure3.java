/*
 * Closure whose run unpacks the stored state as listener, view and join point and calls
 * dispatchOnClick, which starts a second aroundClick pass; it returns null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$16$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$16$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$16.dispatchOnClick((NativeChatDetailActivity$16) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
