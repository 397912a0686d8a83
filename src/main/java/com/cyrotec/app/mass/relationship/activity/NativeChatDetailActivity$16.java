/*
 * Click listener for cancelling the remark panel: its body records a statistics event and hides
 * the panel through the activity held in this$0. onClick wraps the call in AjcClosure3 for
 * EventHandler.aroundClick; that closure calls dispatchOnClick, which wraps the body in
 * AjcClosure1 for another aroundClick. Only AjcClosure1's run reaches onCancelRemarksClick, so
 * both closures depend on the same state layout of listener, view and join point.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$16 implements View.OnClickListener {
    /**
     * Filled once by initJoinPoints in the static initializer; each onClick builds its join point
     * from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ NativeChatDetailActivity this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$16.class);
        // Describes onClick(View v) returning void in this class; advice sees this signature as
        // the executing method.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$16", "android.view.View", "v", "",
                "void"), 865);
    }

    NativeChatDetailActivity$16(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    static final void onCancelRemarksClick(NativeChatDetailActivity$16 listener, View view, JoinPoint point) {
        StatServiceUtil.trackEvent("native_chat_page", "click", "cancle_remarks_window", "", "");
        listener.this$0.hideRemarkPanel();
    }

    /**
     * Inner step that hands the click body to aroundClick.
     */
    static final void dispatchOnClick(NativeChatDetailActivity$16 listener, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match the casts in AjcClosure1.run: 0 is the listener, 1 the view, 2 the
        // join point.
        Object[] args = {listener, view, point};
        handler.aroundClick(new NativeChatDetailActivity$16$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // The click body runs through the EventHandler advice chain
    @Override
    public void onClick(View view) {
        try {
            // The listener is both this and target of the join point, and the clicked view its
            // only argument.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, view, point};
            // The body is reached only through aroundClick, then dispatchOnClick, then
            // aroundClick.
            handler.aroundClick(new NativeChatDetailActivity$16$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice chain threw, checked exceptions included, without
            // onClick declaring them.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
