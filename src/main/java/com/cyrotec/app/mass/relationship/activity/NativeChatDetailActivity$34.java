/*
 * Dialog button listener whose effect is to dismiss the dialog. The call goes through two
 * EventHandler stages. onClick builds a join point from the dialog and the boxed button index, and
 * passes an outer closure to aroundExecution. That closure runs dismissDialogAdvice, which hands
 * an inner closure to aroundClick. The inner closure finally runs dismissDialogBody.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$34 implements DialogInterface.OnClickListener {
    /**
     * Describes onClick(DialogInterface dialog, int which); it is built once in the static
     * initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatDetailActivity activity;

    static {
        initStaticParts();
    }

    NativeChatDetailActivity$34(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The int index is boxed with Conversions.intObject because join point arguments and
            // closure state are Object arrays; each closure unboxes it again.
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, dialogInterface, Conversions.intObject(i));
            EventHandler handler = EventHandler.getInstance();
            // The outer closure goes to aroundExecution. Its advice then wraps the dismiss body
            // for aroundClick.
            ProceedingJoinPoint linkClosureAndJoinPoint = new NativeChatDetailActivity$34$AjcClosure3(new Object[]{this, dialogInterface, Conversions.intObject(i), makeJP}).linkClosureAndJoinPoint(69648);
            handler.aroundExecution(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // sneakyThrow rethrows the throwable without wrapping, so the caller sees exactly what
            // the advice chain raised.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reached from the outer closure's run; the inner closure reuses the join point created in
     * onClick.
     */
    static final void dismissDialogAdvice(NativeChatDetailActivity$34 listener, DialogInterface dialogInterface, int i, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        ProceedingJoinPoint linkClosureAndJoinPoint = new NativeChatDetailActivity$34$AjcClosure1(new Object[]{listener, dialogInterface, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648);
        handler.aroundClick(linkClosureAndJoinPoint);
    }

    /**
     * Any button index leads to the same dismiss.
     */
    final static void dismissDialogBody(NativeChatDetailActivity$34 listener, DialogInterface dialogInterface, int i, JoinPoint joinPoint) {
        dialogInterface.dismiss();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$34.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$34", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1898);
    }

    // rethrows a checked throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
