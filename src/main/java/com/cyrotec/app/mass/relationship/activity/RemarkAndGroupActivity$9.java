/*
 * Dialog button listener that only closes the dialog and leaves the activity running. A click goes
 * through the same two nested EventHandler.aroundClick calls as the other listeners, each with its
 * own closure, before dismissDialog runs.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RemarkAndGroupActivity$9 implements DialogInterface.OnClickListener {
    /**
     * Static part for onClick, made once in the class initializer and shared by all instances.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    final /* synthetic */ RemarkAndGroupActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RemarkAndGroupActivity.java", RemarkAndGroupActivity$9.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity$9", "android.content.DialogInterface:int", "dialog:which", "", "void"), 362);
    }

    RemarkAndGroupActivity$9(RemarkAndGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * Neither the listener nor the index is used, so any button using this listener just closes
     * the dialog.
     */
    static final void dismissDialog(RemarkAndGroupActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
    }

    /**
     * Wraps the arguments unchanged, with the index boxed, in the closure that calls
     * dismissDialog.
     */
    static final void interceptClick(RemarkAndGroupActivity$9 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$9$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // Join point for this one click, carrying the dialog and the boxed index.
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, dialog, Conversions.intObject(which));
            EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$9$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes any throwable from aroundClick through without wrapping it, since rethrow
            // never returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
