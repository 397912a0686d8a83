/*
 * Closure handed to EventHandler.aroundExecution by NativeChatDetailActivity$4.onClick. Its run
 * reads the listener, view and join point back in that order and calls aroundInputClick, which
 * wraps onInputClick for the click hook.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeChatDetailActivity$4$AjcClosure3 extends AroundClosure {
        public NativeChatDetailActivity$4$AjcClosure3(Object args[]) {
            super(args);
        }

        public Object run(Object args[]) {
            Object[] state = super.state;
            NativeChatDetailActivity$4.aroundInputClick(
                (NativeChatDetailActivity$4) state[0],
                (View) state[1],
                (JoinPoint) state[2]
            );
            return null;
        }
    }
