/*
 * AspectJ around-closure whose run sends the help text once the event handler's click advice
 * proceeds.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipHelpTextClickListener$AjcClosure1 extends AroundClosure {

    public VipHelpTextClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots hold listener, view and join point in the order dispatchOnClickAdvice packs them.
        VipHelpTextClickListener.sendHelpText((VipHelpTextClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
