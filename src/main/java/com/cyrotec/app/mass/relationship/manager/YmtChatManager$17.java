/*
 * Click listener for an evaluation card that shows a five-star view. After the click passes both
 * rounds of around-click advice, handleEvaluateClick logs the click, reads the currently shown
 * score and opens the card's url. It then schedules a timer task 100 ms later that broadcasts that
 * score with the tip type and resets the stars. The listener keeps the card, the stars view and
 * the tip so the delayed task can read them.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.CardViewEntity;
import com.cyrotec.app.mass.apiEntity.ChatSysTipsEntity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.Timer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class YmtChatManager$17 implements View.OnClickListener {
    /**
     * Shared by every instance and filled once through initJoinPoints by the static initializer.
     */
    private static JoinPoint.StaticPart onClickPart = null;
    final CardViewEntity entity;
    final FiveStarsView starsView;
    final ChatSysTipsEntity sysTip;

    YmtChatManager$17(CardViewEntity entity, FiveStarsView starsView, ChatSysTipsEntity sysTip) {
        this.entity = entity;
        this.starsView = starsView;
        this.sysTip = sysTip;
    }

    // The click is routed through the AspectJ around-advice chain before the handler runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            EventHandler.getInstance().aroundClick(new YmtChatManager$17$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the real handler in a second closure for the inner pass of the click advice. The
     * state order {listener, view, join point} must match what both closures read.
     */
    static final void dispatchEvaluateClick(YmtChatManager$17 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new YmtChatManager$17$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleEvaluateClick(YmtChatManager$17 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("native_chat_page", "click", "chat_evaluate", "", listener.entity.url);
        // The score is read before the jump and stored in the task, so the later reset to zero
        // cannot change the value that is broadcast.
        int score = listener.starsView.getScroe();
        PluginWorkHelper.jump(listener.entity.url);
        // Each click creates its own Timer. Example: if the stars show 4 at click time, 4 is the
        // score sent in the broadcast about 100 ms later, and only then are the stars reset.
        new Timer().schedule(new YmtChatManager$17$1(listener, score), 100);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("YmtChatManager.java", YmtChatManager$17.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.manager.YmtChatManager$17", "android.view.View", "v", "", "void"), 2097);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
