/*
 * AspectJ around closure whose state array holds listener, view and join point in that order. Its
 * run unpacks them and calls handleClickBody; the args passed to run are not read.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$31$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$31$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$31.handleClickBody((NativeChatDetailActivity$31) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
