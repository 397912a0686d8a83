/*
 * Opens the trading order detail when an order message is tapped. onClick builds a join point and
 * passes AjcClosure3 to EventHandler.aroundClick. That closure runs dispatchClick, which passes
 * AjcClosure1 to aroundClick again, and AjcClosure1 finally calls openOrderDetail. Only the order
 * id in orderMeta feeds the navigation.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.OrderMsgMeta;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 跳转到订单详情
 */
class NativeChatMessageListAdapter$9 implements View.OnClickListener {
    /**
     * Set in the class initializer before any tap can read it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final NativeChatMessageListAdapter adapter;
    final OrderMsgMeta orderMeta;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$9.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$9", "android.view.View", "v", "",
                "void"), 789);
    }

    NativeChatMessageListAdapter$9(NativeChatMessageListAdapter adapter, OrderMsgMeta orderMsgMeta) {
        this.adapter = adapter;
        this.orderMeta = orderMsgMeta;
    }

    /**
     * Reads only orderMeta.order_id and hands it to PluginWorkHelper; unlike the card and video
     * taps, it logs no stat event.
     */
    static final void openOrderDetail(NativeChatMessageListAdapter$9 listener, View v, JoinPoint joinPoint) {
        PluginWorkHelper.goTradingOrderDetail(listener.orderMeta.order_id);
    }

    /**
     * Inner layer: aroundClick runs AjcClosure1, which calls openOrderDetail with the same
     * three values.
     */
    static final void dispatchClick(NativeChatMessageListAdapter$9 listener, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, joinPoint};
        handler.aroundClick(new NativeChatMessageListAdapter$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Woven click: the call passes through the EventHandler advice before reaching the body.
    @Override
    public void onClick(View v) {
        try {
            // The listener is both the this and the target, and v is the sole argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, joinPoint};
            handler.aroundClick(new NativeChatMessageListAdapter$9$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable from either aroundClick layer escape unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
