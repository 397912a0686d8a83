/*
 * Handles clicks on the follow button by passing through EventHandler.aroundClick before acting.
 * The join point built in onClick is passed unchanged through both closures to the body. The body
 * records a click statistic with the current and peer user ids and calls togglePhoneBook on the
 * activity. Nothing happens unless aroundClick runs each closure in turn.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Follow button click; two wrapping layers: aroundClick runs addFocusAdvice, which passes
 * addFocusBody to aroundClick.
 */
class NativeChatDetailActivity$10 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;
    final NativeChatDetailActivity activity;

    static {
        initJoinPoints();
    }

    NativeChatDetailActivity$10(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$10.class);
        // Built once in the static initializer; onClick needs it non-null to make its join point.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$10", "android.view.View", "v", "", "void"), 549);
    }

    static final /* synthetic */ void addFocusBody(NativeChatDetailActivity$10 listener, View view, JoinPoint joinPoint) {
        // Concatenating with an empty string turns each id into text; a null object would become
        // the text null.
        StatServiceUtil.trackEvent("native_chat_page", "click", "add_focus", "" + UserInfoManager.getInstance().getUid(), "" + listener.activity.peerUid);
        listener.activity.togglePhoneBook();
    }

    /**
     * Middle layer: wraps the body in a closure so aroundClick decides whether it runs.
     */
    static final /* synthetic */ void addFocusAdvice(NativeChatDetailActivity$10 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        // Same slot order as in onClick, so AjcClosure1.run finds listener, view and join point
        // where it expects them.
        Object[] args = new Object[]{listener, view, joinPoint};
        handler.aroundClick(new NativeChatDetailActivity$10$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            // Slot order must match what AjcClosure3.run reads: listener, view, join point.
            Object[] args = new Object[]{this, view, makeJP};
            handler.aroundClick(new NativeChatDetailActivity$10$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from aroundClick, checked or not, leaves onClick unchanged; the
            // RuntimeException return type only lets this line read as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Type parameter T is erased, so this cast never fails and the original throwable is
        // thrown as is.
        throw (T) throwable;
    }
}
