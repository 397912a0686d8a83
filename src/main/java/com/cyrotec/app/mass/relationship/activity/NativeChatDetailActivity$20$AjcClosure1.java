/*
 * Closure whose run unpacks the six-slot state and calls onQuickMessageItemClick; slots 3 and 4
 * hold the boxed position and id and are unboxed with Conversions.intValue and longValue, so the
 * slot order must match the array built in onItemClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class NativeChatDetailActivity$20$AjcClosure1 extends AroundClosure {
    public NativeChatDetailActivity$20$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        NativeChatDetailActivity$20.onQuickMessageItemClick((NativeChatDetailActivity$20) state[0], (AdapterView) state[1], (View) state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint) state[5]);
        return null;
    }
}
