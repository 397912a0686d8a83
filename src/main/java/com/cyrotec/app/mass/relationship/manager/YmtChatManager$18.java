package com.cyrotec.app.mass.relationship.manager;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.CardViewEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for a safety warning card. It logs the click and opens the card's url.
 */
final class YmtChatManager$18 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickPart = null;
    final CardViewEntity entity;

    YmtChatManager$18(CardViewEntity entity) {
        this.entity = entity;
    }

    // The click is routed through the AspectJ around-advice chain before the handler runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            EventHandler.getInstance().aroundClick(new YmtChatManager$18$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the real handler in a second closure for the inner pass of the click advice. The
     * state order {listener, view, join point} must match what both closures read.
     */
    static final void dispatchSafetyClick(YmtChatManager$18 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new YmtChatManager$18$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleSafetyClick(YmtChatManager$18 listener, View view, JoinPoint joinPoint) {
        // Unlike the other card listeners, this event carries no url.
        StatServiceUtil.trackEvent("native_chat_page", "click", "safty_warning", "", "");
        PluginWorkHelper.jump(listener.entity.url);
    }

    /**
     * Builds the static join-point description once, at class load; onClick uses it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("YmtChatManager.java", YmtChatManager$18.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.manager.YmtChatManager$18", "android.view.View", "v", "", "void"), 2145);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
