/*
 * Click listener for the contact icon, set by the response callback NativeChatDetailActivity$21
 * and reaching the activity through this$1.this$0. Its body calls CallTransferManager.call400 with
 * the activity, the tag "chatting" and the peer uid, passed once as a string and once as it is.
 * onClick hands AjcClosure3 to EventHandler.aroundClick; that closure calls dispatchOnClick, which
 * hands AjcClosure1 to aroundClick again, and only AjcClosure1 reaches onCallClick.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$21$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Holds the response callback, not the activity, so the body reaches the activity one step
     * further through its this$0.
     */
    final /* synthetic */ NativeChatDetailActivity$21 this$1;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$21$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$21$1", "android.view.View", "v", "",
                "void"), 1173);
    }

    NativeChatDetailActivity$21$1(NativeChatDetailActivity$21 outer) {
        this.this$1 = outer;
    }

    static final void onCallClick(NativeChatDetailActivity$21$1 listener, View view, JoinPoint point) {
        // peerUid + "" gives the string form of the uid; the last argument passes the uid without
        // conversion.
        CallTransferManager.getInstance().call400(listener.this$1.this$0, "chatting", listener.this$1.this$0.peerUid + "", listener.this$1.this$0.peerUid);
    }

    /**
     * Inner step that hands the call body to aroundClick.
     */
    static final void dispatchOnClick(NativeChatDetailActivity$21$1 listener, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match the casts in AjcClosure1.run: listener, view, join point.
        Object[] args = {listener, view, point};
        handler.aroundClick(new NativeChatDetailActivity$21$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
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
            // The body runs only through aroundClick, then dispatchOnClick.
            handler.aroundClick(new NativeChatDetailActivity$21$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable from the advice chain, checked or not, without onClick
            // declaring it.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
