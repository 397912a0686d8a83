/*
 * Closure built by the dialog listener's onClick; its run hands the same four state values on to
 * interceptClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RemarkAndGroupActivity$8$AjcClosure3 extends AroundClosure {
    public RemarkAndGroupActivity$8$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Relies on the order onClick uses: listener, dialog, boxed index, join point.
        RemarkAndGroupActivity$8.interceptClick((RemarkAndGroupActivity$8) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
