/*
 * Dialog button listener that closes the dialog and then finishes the activity. As with the save
 * handler, onClick records a join point and passes through two nested EventHandler.aroundClick
 * calls before closeDialogAndFinish is reached, so whether the body runs depends on aroundClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class RemarkAndGroupActivity$8 implements DialogInterface.OnClickListener {
    /**
     * Built once per class load from the onClick signature with its dialog and int parameters.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    final /* synthetic */ RemarkAndGroupActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RemarkAndGroupActivity.java", RemarkAndGroupActivity$8.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity$8", "android.content.DialogInterface:int", "dialog:which", "", "void"), 368);
    }

    RemarkAndGroupActivity$8(RemarkAndGroupActivity activity) {
        this.activity = activity;
    }

    /**
     * The button index is never read, so every button wired to this listener closes the dialog and
     * ends the screen.
     */
    static final void closeDialogAndFinish(RemarkAndGroupActivity$8 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        dialog.dismiss();
        listener.activity.finish();
    }

    static final void interceptClick(RemarkAndGroupActivity$8 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        // Boxes the index again so it fits the closure's Object array.
        EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$8$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // The join point carries the dialog and the boxed index as the click's arguments.
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, dialog, Conversions.intObject(which));
            EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$8$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from aroundClick leaves onClick as it is, because rethrow never
            // returns.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
