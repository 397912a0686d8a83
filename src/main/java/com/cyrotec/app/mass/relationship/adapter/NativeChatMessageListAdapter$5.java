/*
 * Click listener for a voice message that asks the adapter to play it. onClick sends AjcClosure3
 * through EventHandler.aroundClick, and proceeding calls invokeClickAdvice. That sends AjcClosure1
 * through aroundClick, and proceeding on that calls handleClick, which passes the message and its
 * stored position to playVoice.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$5 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatMessageListAdapter adapter;
    final YmtMessage message;
    /**
     * Row position captured when the listener is created; it is not recomputed on click.
     */
    final int position;

    static {
        initStaticParts();
    }

    // Join point metadata used by the click advice
    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$5.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$5", "android.view.View", "v", "",
                "void"), 573);
    }

    NativeChatMessageListAdapter$5(NativeChatMessageListAdapter adapter, YmtMessage ymtMessage, int i) {
        this.adapter = adapter;
        this.message = ymtMessage;
        this.position = i;
    }

    static final void handleClick(NativeChatMessageListAdapter$5 this_, View v, JoinPoint joinPoint) {
        // Uses the same message and position the constructor received; the clicked view and join
        // point are not used.
        this_.adapter.playVoice(this_.message, this_.position);
    }

    static final void invokeClickAdvice(NativeChatMessageListAdapter$5 this_, View v, JoinPoint joinPoint) {
        // The inner closure takes the same three values, so handleClick sees the join point built
        // in onClick.
        EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$5$AjcClosure1(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$5$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The throwable leaves unchanged through rethrow, checked or not, since its cast to T
            // is erased.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
