/*
 * Closure passed to EventHandler.aroundExecution by NativeChatDetailActivity$37.onClick. Its run
 * unpacks the four captured values and calls aroundVoiceCall, which wraps the call step again for
 * aroundClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

    public class NativeChatDetailActivity$37$AjcClosure3 extends AroundClosure {
        public NativeChatDetailActivity$37$AjcClosure3(Object args[]) {
            super(args);
        }

        public Object run(Object args[]) {
            Object[] state = super.state;
            // The state order listener, dialog, which, join point is the order onClick built its
            // args array in.
            NativeChatDetailActivity$37.aroundVoiceCall(
                    (NativeChatDetailActivity$37) state[0],
                    (DialogInterface) state[1],
                    Conversions.intValue(state[2]),
                    (JoinPoint) state[3]
            );
            return null;
        }
    }
