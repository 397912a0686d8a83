/*
 * Closure handed to EventHandler.aroundClick by NativeChatDetailActivity$4.aroundInputClick. Its
 * run reads the listener, view and join point from state indexes 0 to 2, calls onInputClick and
 * returns null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$4$AjcClosure1 extends AroundClosure {
        public NativeChatDetailActivity$4$AjcClosure1(Object args[]) {
            super(args);
        }

        public Object run(Object args[]) {
            Object[] state = super.state;
            NativeChatDetailActivity$4.onInputClick(
                (NativeChatDetailActivity$4) state[0],
                (View) state[1],
                (JoinPoint) state[2]
            );
            return null;
        }
    }
