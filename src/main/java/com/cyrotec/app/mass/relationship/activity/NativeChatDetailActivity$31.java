/*
 * Click listener whose work is to call handleMorePopupClick on the activity and then dismiss
 * morePopup. onClick does not run that work directly. It builds a join point and passes an outer
 * closure to EventHandler's aroundExecution, and only the inner closure reaching aroundClick runs
 * handleClickBody. Whether and when the body runs therefore depends on EventHandler.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$31 implements View.OnClickListener {
    /**
     * Describes the onClick execution; it is filled once by initStaticParts in the static
     * initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatDetailActivity activity;

    static {
        initStaticParts();
    }

    NativeChatDetailActivity$31(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public void onClick(View view) {
        try {
            // The listener is passed as both this and target, and the clicked view is the single
            // argument.
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            EventHandler handler = EventHandler.getInstance();
            // Closure3 leads to the advice, which then wraps Closure1 and the real body for
            // aroundClick.
            AroundClosure linkClosureAndJoinPoint = new NativeChatDetailActivity$31$AjcClosure3(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648);
            handler.aroundExecution(linkClosureAndJoinPoint);
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so anything raised along the chain is
            // rethrown as-is through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Advice step that builds the closure for the body and hands it to aroundClick.
     */
    static final void handleClickAdvice(NativeChatDetailActivity$31 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        // Reuses the join point created in onClick, so both EventHandler stages see the same join
        // point.
        AroundClosure linkClosureAndJoinPoint = new NativeChatDetailActivity$31$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648);
        handler.aroundClick(linkClosureAndJoinPoint);
    }

    final static void handleClickBody(NativeChatDetailActivity$31 listener, View view, JoinPoint joinPoint) {
        // The popup click handler runs before the popup is dismissed.
        listener.activity.handleMorePopupClick();
        listener.activity.morePopup.dismiss();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$31.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$31", "android.view.View", "v", "", "void"), 1795);
    }

    // rethrows a checked throwable without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
