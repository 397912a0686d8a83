/*
 * Listener for the cancel button of the confirm dialog shown by callContact. It captures nothing,
 * so lambdaFactory$ returns one shared instance. A click goes to EventHandler.aroundClick through
 * AjcClosure3, then handleClickAround calls aroundClick again with AjcClosure1, which runs
 * dismissDialog.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class MyContactsAdapter$$Lambda$5 implements DialogInterface.OnClickListener {
    /**
     * A single instance is enough because the listener holds no per-contact state.
     */
    private static final MyContactsAdapter$$Lambda$5 instance = new MyContactsAdapter$$Lambda$5();
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("<Unknown>", MyContactsAdapter$$Lambda$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter$$Lambda$5", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 0);
    }

    private MyContactsAdapter$$Lambda$5() {
    }

    public static DialogInterface.OnClickListener lambdaFactory$() {
        return instance;
    }

    /**
     * Only dismisses the dialog; the button index and join point are not used.
     */
    static final void dismissDialog(MyContactsAdapter$$Lambda$5 myContactsAdapter$$Lambda$5, DialogInterface arg0, int arg1, JoinPoint joinPoint) {
        arg0.dismiss();
    }

    static final void handleClickAround(MyContactsAdapter$$Lambda$5 myContactsAdapter$$Lambda$5, DialogInterface arg0, int arg1, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$5$AjcClosure1(new Object[]{myContactsAdapter$$Lambda$5, arg0, Conversions.intObject(arg1), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Routes the click through the EventHandler aspect before the body runs.
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            // The int button index is boxed with Conversions.intObject so it can be passed as an
            // Object argument to the join point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) arg0, Conversions.intObject(arg1));
            EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$5$AjcClosure3(new Object[]{this, arg0, Conversions.intObject(arg1), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged so that checked exceptions from the aspect pass through
     * onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
