package com.cyrotec.app.mass.relationship.manager;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Unpacks the listener, the view and the join point, in that order, and passes the handler closure
 * on to the inner pass of the click advice.
 */
public class YmtChatManager$18$AjcClosure3 extends AroundClosure {
    public YmtChatManager$18$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        YmtChatManager$18.dispatchSafetyClick((YmtChatManager$18) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
