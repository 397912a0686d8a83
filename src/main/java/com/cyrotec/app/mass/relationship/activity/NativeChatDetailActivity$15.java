/*
 * Click listener for the activity's edit-remarks action, reaching the activity through this$0.
 * onClick builds an AspectJ join point from the static part prepared in the class initializer and
 * hands a closure over the listener, view and join point to EventHandler.aroundClick;
 * dispatchOnClick repeats that hand-off one level down. The body, onEditRemarksClick, records a
 * statistics event, hides the remark panel and opens the remark page for a result with the peer
 * uid and the current header title.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$15 implements View.OnClickListener {
    /**
     * Set once by initJoinPoints during class initialization and reused by makeJP on every click,
     * so it is non-null before any onClick can run.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ NativeChatDetailActivity this$0;

    static {
        // Class initialization finishes before any instance exists, so onClickStaticPart is ready
        // by the first click.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$15.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$15", "android.view.View", "v", "",
                "void"), 854);
    }

    NativeChatDetailActivity$15(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    static final void onEditRemarksClick(NativeChatDetailActivity$15 listener, View view, JoinPoint point) {
        StatServiceUtil.trackEvent("native_chat_page", "click", "edit_remarks", "", "");
        listener.this$0.hideRemarkPanel();
        // The header title is read at click time, so the remark page gets whatever title is shown
        // then; the panel is already hidden by the line above.
        PluginWorkHelper.goRemarkAndGroupPageForResult(listener.this$0, listener.this$0.peerUid, listener.this$0.headerTitle.getText().toString(), false, 10);
    }

    /**
     * Inner step that hands the click body to aroundClick as a closure.
     */
    static final void dispatchOnClick(NativeChatDetailActivity$15 listener, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, view, point};
        handler.aroundClick(new NativeChatDetailActivity$15$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // The click body runs through the EventHandler advice chain
    @Override
    public void onClick(View view) {
        try {
            // A fresh join point per click carries this listener as both this and target and the
            // clicked view as its only argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, point};
            handler.aroundClick(new NativeChatDetailActivity$15$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from the advice chain, checked or not, leave onClick, which
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast never fails and the throwable passed in propagates
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
