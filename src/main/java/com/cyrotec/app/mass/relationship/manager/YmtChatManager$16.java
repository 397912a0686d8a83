/*
 * Click listener for a card that opens the page named by the card's url. A click builds a join
 * point and passes through the event handler's around-click advice twice, once for each closure,
 * before handleCardClick runs. The handler resolves the url to an intent for the current activity,
 * logs statistics events chosen by the target activity class, and starts that activity. If the url
 * lookup throws NullReturnException, the exception goes to the event handler and a generic card
 * click is logged instead.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.CardViewEntity;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class YmtChatManager$16 implements View.OnClickListener {
    /**
     * Static join point descriptors shared by every instance; the static initializer fills them
     * once, before any click can read them.
     */
    private static JoinPoint.StaticPart catchPart = null;
    private static JoinPoint.StaticPart onClickPart = null;
    final CardViewEntity entity;

    YmtChatManager$16(CardViewEntity entity) {
        this.entity = entity;
    }

    // The click is routed through the AspectJ around-advice chain before the handler runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            EventHandler.getInstance().aroundClick(new YmtChatManager$16$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Wraps the real handler in a second closure for the inner pass of the click advice. The
     * state order {listener, view, join point} must match what both closures read.
     */
    static final void dispatchCardClick(YmtChatManager$16 listener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new YmtChatManager$16$AjcClosure1(new Object[]{listener, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    static final void handleCardClick(YmtChatManager$16 listener, View view, JoinPoint joinPoint) {
        try {
            // A NullReturnException from this lookup skips both the tracking and startActivity and
            // goes straight to the catch block.
            Intent intent = NativePageJumpManager.getInstance().getTargetIntent(RelationshipApp.getInstance().getCurrentActivity(), listener.entity.url);
            // The event choice depends on the target class name. A seller bid detail target logs
            // the bid card click plus a seller-detail source event (two events). A buyer bid
            // detail target logs only the bid card click. Any other target logs the generic card
            // click.
            if (intent.getComponent().getClassName().contains("BidDetail4SellerActivity")) {
                StatServiceUtil.trackEvent("native_chat_page", "click", "sys_tip_card_bid", "", listener.entity.url);
                StatServiceUtil.trackEvent("bid_detail_for_seller", "source", "chat_card", "", "");
            } else if (intent.getComponent().getClassName().contains("BidDetail4BuyerActivity")) {
                StatServiceUtil.trackEvent("native_chat_page", "click", "sys_tip_card_bid", "", listener.entity.url);
            } else {
                StatServiceUtil.trackEvent("native_chat_page", "click", "sys_tip_card", "", listener.entity.url);
            }
            RelationshipApp.getInstance().getCurrentActivity().startActivity(intent);
        } catch (NativePageJumpManager.NullReturnException e) {
            // The catch-clause join point carries the listener and the caught exception but no
            // target object.
            JoinPoint exceptionPoint = Factory.makeJP(catchPart, listener, null, e);
            EventHandler.getInstance().handleException(exceptionPoint);
            e.printStackTrace();
            StatServiceUtil.trackEvent("native_chat_page", "click", "sys_tip_card", "", listener.entity.url);
        }
    }

    /**
     * Builds the static parts for the onClick execution and for the catch clause; both must exist
     * before the first click, and the static block below ensures this.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("YmtChatManager.java", YmtChatManager$16.class);
        catchPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.manager.YmtChatManager$16", "com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "e"), 2068);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.manager.YmtChatManager$16", "android.view.View", "v", "", "void"), 2058);
    }

    static {
        initJoinPoints();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
