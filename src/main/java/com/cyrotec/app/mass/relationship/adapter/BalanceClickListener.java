/*
 * Opens a balance message's target URL on tap, after passing the click through EventHandler's
 * aroundClick advice twice. onClick hands closure 3 to the advice, and its run calls
 * dispatchOnClickAdvice. That method hands closure 1 to the advice, and only closure 1's run calls
 * handleClick.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.BalanceMsgMeta;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BalanceClickListener implements View.OnClickListener {
    final NativeChatMessageListAdapter adapter;
    final BalanceMsgMeta meta;

    BalanceClickListener(NativeChatMessageListAdapter adapter, BalanceMsgMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        try {
            BalanceClickListener p = this;
            JoinPoint jp = Factory.makeJP(jpStaticPart, this, this, v);
            EventHandler.aspectOf().aroundClick(new BalanceClickListener$AjcClosure3(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Assigned by the static block below, which runs after this null initializer because static
     * initializers run in text order.
     */
    private static JoinPoint.StaticPart jpStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", BalanceClickListener.class);
        jpStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$11", "android.view.View", "v", "", "void"), 874);
    }

    /**
     * Only the meta's target_url is used; the view and the join point are ignored.
     */
    static final void handleClick(BalanceClickListener p, View v, JoinPoint jp) {
        PluginWorkHelper.jump(p.meta.target_url);
    }

    /**
     * The second wrap layer, reached from closure 3's run, nests the advice once more before
     * handleClick.
     */
    static final void dispatchOnClickAdvice(BalanceClickListener p, View v, JoinPoint jp) {
        EventHandler.aspectOf().aroundClick(new BalanceClickListener$AjcClosure1(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable from the advice unchanged, without wrapping.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
