/*
 * Handles clicks on the chat page's remark button through EventHandler.aroundClick. onClick builds
 * a join point and wraps dispatchRemarkClick in one closure, and that method wraps
 * handleRemarkClick in a second closure. The body therefore runs only when both aroundClick calls
 * proceed. The body logs a stat event and toggles the remark panel.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemarkButtonClickListener implements View.OnClickListener {
    /**
     * Static join point describing onClick, built once by the static initializer and reused for
     * every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NativeChatDetailActivity activity;

    private static void ajc$preClinit() {
        Factory factory = new Factory("NativeChatDetailActivity.java", RemarkButtonClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$7", "android.view.View", "v", "", "void"), 464);
    }

    static {
        ajc$preClinit();
    }

    RemarkButtonClickListener(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    static final void handleRemarkClick(RemarkButtonClickListener listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("native_chat_page", "click", "remark_btn", "", "");
        // remarkPanelShown picks the direction, so each click flips the panel between shown and
        // hidden.
        if (listener.activity.remarkPanelShown) {
           listener.activity.hideRemarkPanel();
        } else {
            listener.activity.showRemarkPanel();
        }
    }

    /**
     * Second stage: wraps the body for aroundClick with the same flag value that onClick uses.
     */
    static final void dispatchRemarkClick(RemarkButtonClickListener listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new RemarkButtonClickListener$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        // Any throwable from building the join point or from aroundClick is rethrown unchanged
        // through sneakyThrow, so checked exceptions escape without a throws clause.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this, view);
            EventHandler.getInstance().aroundClick(new RemarkButtonClickListener$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
