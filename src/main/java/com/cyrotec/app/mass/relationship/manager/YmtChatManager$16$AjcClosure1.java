/*
 * Closure that reads the listener, the view and the join point, in that order, from its state,
 * runs the card click handler with them and returns null.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YmtChatManager$16$AjcClosure1 extends AroundClosure {
    public YmtChatManager$16$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        YmtChatManager$16.handleCardClick((YmtChatManager$16) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
