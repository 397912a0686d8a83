/*
 * AspectJ around-closure whose run executes the contact-prompt click body once the event handler's
 * click advice proceeds.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactServiceClickListener$AjcClosure1 extends AroundClosure {

    public ContactServiceClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // State slots follow the order dispatchOnClickAdvice packs them: listener, view, join
        // point.
        ContactServiceClickListener.sendContactPrompt((ContactServiceClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
