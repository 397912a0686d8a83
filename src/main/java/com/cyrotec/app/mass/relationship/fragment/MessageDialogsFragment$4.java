/*
 * Click listener that sends the user to login from the dialog list. onClick hands a closure to
 * EventHandler.aroundClick, proceedOpenLoginDialog hands the next closure to aroundExecution, and
 * only then does openLoginDialog run. It logs the "focus_go_login" stats event and asks
 * PhoneNumberManager to start login with the fragment's activity and an empty first argument.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageDialogsFragment$4 implements View.OnClickListener {
    final MessageDialogsFragment fragment;

    MessageDialogsFragment$4(MessageDialogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point is created from clickPoint, set by the static initializer, with this
            // listener as this and target and v as the argument.
            MessageDialogsFragment$4$AjcClosure3 closure = new MessageDialogsFragment$4$AjcClosure3(new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v)});
            EventHandler.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // 切面可能抛出受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedOpenLoginDialog(MessageDialogsFragment$4 listener, View v, JoinPoint joinPoint) {
        MessageDialogsFragment$4$AjcClosure1 closure = new MessageDialogsFragment$4$AjcClosure1(new Object[]{listener, v, joinPoint});
        EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010));
    }

    static final void openLoginDialog(MessageDialogsFragment$4 listener, View v, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("focus_go_login", "", "", null, null);
        PhoneNumberManager.getInstance().goLogin("", listener.fragment.getActivity());
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$4.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$4", "android.view.View", "v", "", "void"), 344);
    }

    /**
     * Rethrows any Throwable unwrapped; because the cast to T is erased, checked exceptions from
     * the advice pass through onClick without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
