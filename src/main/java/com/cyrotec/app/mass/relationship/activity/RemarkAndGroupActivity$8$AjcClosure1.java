/*
 * Closure whose run unpacks the listener, the dialog, the boxed button index and the join point,
 * then calls closeDialogAndFinish.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RemarkAndGroupActivity$8$AjcClosure1 extends AroundClosure {
    public RemarkAndGroupActivity$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.intValue unboxes the index that interceptClick boxed with intObject, so the
        // array order must match.
        RemarkAndGroupActivity$8.closeDialogAndFinish((RemarkAndGroupActivity$8) state[0], (DialogInterface) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
