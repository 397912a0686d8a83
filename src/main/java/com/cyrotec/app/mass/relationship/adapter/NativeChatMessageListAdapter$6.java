/*
 * Click listener for a product card in the chat that jumps to the supply detail page. onClick
 * sends AjcClosure3 through EventHandler.aroundClick, which leads to invokeClickAdvice, then a
 * second aroundClick with AjcClosure1, and finally handleClick. handleClick builds a page URI from
 * the card's supply_id and fixed query values and passes it to PluginWorkHelper.jump.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$6 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatMessageListAdapter adapter;
    /**
     * Card data taken when the listener is created; only its supply_id is read.
     */
    final YmtMessage.ProductMsgMeta productMeta;

    static {
        initStaticParts();
    }

    // Join point metadata used by the click advice
    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$6.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$6", "android.view.View", "v", "",
                "void"), 607);
    }

    NativeChatMessageListAdapter$6(NativeChatMessageListAdapter adapter, YmtMessage.ProductMsgMeta productMsgMeta) {
        this.adapter = adapter;
        this.productMeta = productMsgMeta;
    }

    static final void handleClick(NativeChatMessageListAdapter$6 this_, View v, JoinPoint joinPoint) {
        // supply_id is appended as is, while the stag value is form-encoded, so
        // {"st_channel_l2":"chat_details_card"} becomes
        // %7B%22st_channel_l2%22%3A%22chat_details_card%22%7D. isMine and isFromMyFavor are fixed
        // to false.
        PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/supply_details?supplyId=" + this_.productMeta.supply_id
                + "&isMine=false&isFromMyFavor=false&stag="
                + URLEncoder.encode("{\"st_channel_l2\":\"chat_details_card\"}") + "&ist_replace=1");
    }

    static final void invokeClickAdvice(NativeChatMessageListAdapter$6 this_, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$6$AjcClosure1(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both the this and the target of the join point, and the view is its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$6$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
