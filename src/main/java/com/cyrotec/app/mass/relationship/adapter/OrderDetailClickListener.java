/*
 * Fetches an order's detail when an order message is tapped, after the click has passed through
 * EventHandler's aroundClick advice twice. onClick gives closure 3 to the advice, and its run
 * calls dispatchOnClickAdvice. That method gives closure 1 to the advice, and closure 1's run
 * calls handleClick. handleClick opens a progress dialog and starts the request.
 * OrderDetailCallback later reads meta from this listener and closes the dialog.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.relationship.api.TransactionOrderApi;
import com.cyrotec.app.mass.relationship.apiEntity.OrderMsgMeta;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class OrderDetailClickListener implements View.OnClickListener {
    final NativeChatMessageListAdapter adapter;
    /**
     * OrderDetailCallback reads the order id, cost, product, amount, unit and spec from this
     * field, so it must stay visible within the package.
     */
    final OrderMsgMeta meta;

    OrderDetailClickListener(NativeChatMessageListAdapter adapter, OrderMsgMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        try {
            OrderDetailClickListener p = this;
            // The static part comes from the static block and is built once for the class, not
            // once per click.
            JoinPoint jp = Factory.makeJP(jpStaticPart, this, this, v);
            EventHandler.aspectOf().aroundClick(new OrderDetailClickListener$AjcClosure3(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static JoinPoint.StaticPart jpStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", OrderDetailClickListener.class);
        jpStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$10", "android.view.View", "v", "", "void"), 796);
    }

    static final void handleClick(OrderDetailClickListener p, View v, JoinPoint jp) {
        // Shown before the fetch; OrderDetailCallback dismisses it on both its success and its
        // failure path.
        DialogHelper.showProgressDialog(p.adapter.chatActivity);
        API.fetch(new TransactionOrderApi.OrderDetailRequest(p.meta.order_id), new OrderDetailCallback(p), v);
    }

    static final void dispatchOnClickAdvice(OrderDetailClickListener p, View v, JoinPoint jp) {
        EventHandler.aspectOf().aroundClick(new OrderDetailClickListener$AjcClosure1(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable from the advice unchanged, without wrapping.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
