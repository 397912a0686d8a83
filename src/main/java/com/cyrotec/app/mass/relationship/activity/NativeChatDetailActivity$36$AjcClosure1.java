/*
 * Closure that EventHandler.aroundClick receives from
 * NativeChatDetailActivity$36.aroundDismissDialog. Its run unpacks the listener, dialog, boxed
 * which and join point from the captured state, calls dismissDialog and returns null for the void
 * body.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

    public class NativeChatDetailActivity$36$AjcClosure1 extends AroundClosure {
        public NativeChatDetailActivity$36$AjcClosure1(Object args[]) {
            super(args);
        }

        public Object run(Object args[]) {
            Object[] state = super.state;
            // Indexes 0 to 3 follow the order in which aroundDismissDialog packed them;
            // Conversions.intValue unboxes which.
            NativeChatDetailActivity$36.dismissDialog(
                    (NativeChatDetailActivity$36) state[0],
                    (DialogInterface) state[1],
                    Conversions.intValue(state[2]),
                    (JoinPoint) state[3]
            );
            return null;
        }
    }
