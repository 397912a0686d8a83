/*
 * Holds the arguments of a pull-to-refresh call as an AspectJ AroundClosure; when run, it passes
 * them to NativeChatDetailActivity$1.onRefreshingBody.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$1$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Reads the state stored at construction, not the args parameter; slots 0, 1 and 2 must
        // hold listener, view and join point.
        Object[] state = this.state;
        NativeChatDetailActivity$1.onRefreshingBody((NativeChatDetailActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
