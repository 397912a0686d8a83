/*
 * AspectJ around closure for the same NativeChatDetailActivity$35 listener. Its run unpacks the
 * four state slots, converting slot two back to int, and calls aroundVideoCall; the args passed to
 * run are not read.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$35$AjcClosure3 extends AroundClosure {
    public NativeChatDetailActivity$35$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$35.aroundVideoCall((NativeChatDetailActivity$35) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
