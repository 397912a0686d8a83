/*
 * Click listener for the peer's header entry: its body records two statistics events and, unless
 * YmtChatManager reports the peer as official, shows the peer's user card. onClick builds a join
 * point from the static part set in the class initializer and passes AjcClosure3 to
 * EventHandler.aroundClick; that closure calls dispatchOnClick, which passes AjcClosure1 to
 * aroundClick again. Both closures unpack the same three-slot state, so the array built here and
 * in dispatchOnClick must keep listener, view and join point in that order.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$2 implements View.OnClickListener {
    /**
     * Assigned once in the static initializer and reused by makeJP for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final /* synthetic */ NativeChatDetailActivity this$0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$2.class);
        // Describes onClick(View v) returning void in this class, the signature advice sees at
        // execution.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$2", "android.view.View", "v", "",
                "void"), 344);
    }

    NativeChatDetailActivity$2(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    static final void onPeerInfoClick(NativeChatDetailActivity$2 listener, View view, JoinPoint point) {
        StatServiceUtil.trackEvent("native_chat_avatar", "avatar_type", "avatar_type_top", "", "");
        // peerUid + "" turns the uid into the event's label string; the first event carries no
        // uid.
        StatServiceUtil.trackEvent("native_chat_page", "click", "peer_info", "", listener.this$0.peerUid + "");
        // Official peers get only the statistics events; the card is shown just for the rest,
        // judged by both peerUid and peerType.
        if (!YmtChatManager.getInstance().isOfficialPeer(listener.this$0.peerUid, listener.this$0.peerType)) {
            PluginWorkHelper.showUserCard(listener.this$0.peerUid);
        }
    }

    /**
     * Inner step that hands the click body to aroundClick.
     */
    static final void dispatchOnClick(NativeChatDetailActivity$2 listener, View view, JoinPoint point) {
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match the casts in AjcClosure1.run: listener, view, join point.
        Object[] args = {listener, view, point};
        handler.aroundClick(new NativeChatDetailActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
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
            // The body is reached only through this closure: aroundClick, dispatchOnClick,
            // aroundClick, then onPeerInfoClick.
            handler.aroundClick(new NativeChatDetailActivity$2$AjcClosure3(args).linkClosureAndJoinPoint(69648));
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
