/*
 * Click listener for one message row that resends the message. onClick builds an AspectJ join
 * point and passes closure AjcClosure3 to EventHandler.aroundClick. Proceeding on it runs
 * invokeClickAdvice, which hands AjcClosure1 to aroundClick again, and proceeding on that runs
 * handleClick. handleClick resets the message status, refreshes the list and picks a resend route
 * by message type.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$2 implements View.OnClickListener {
    /**
     * Filled once by the static initializer; every onClick builds its join point from it.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatMessageListAdapter adapter;
    final YmtMessage message;

    static {
        initStaticParts();
    }

    // Join point metadata used by the click advice
    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$2", "android.view.View", "v", "",
                "void"), 441);
    }

    NativeChatMessageListAdapter$2(NativeChatMessageListAdapter adapter, YmtMessage ymtMessage) {
        this.adapter = adapter;
        this.message = ymtMessage;
    }

    /**
     * Types 1 and 7 go through the background send task, and types 2, 3 and 5 go to chatActivity's
     * image, voice and video methods. Any other type only gets the status reset and the refresh.
     */
    static final void handleClick(NativeChatMessageListAdapter$2 this_, View v, JoinPoint joinPoint) {
        // Status is changed and the list refreshed before any send starts, so the row redraws
        // before the send outcome is known.
        this_.message.setStatus(0);
        this_.adapter.notifyDataSetChanged();
        if (this_.message.getMsg_type() == 1 || this_.message.getMsg_type() == 7) {
            new NativeChatMessageListAdapter$2$1(this_).execute();
        } else if (this_.message.getMsg_type() == 2) {
            this_.adapter.chatActivity.sentImg(this_.message);
        } else if (this_.message.getMsg_type() == 3) {
            this_.adapter.chatActivity.sentVoice(this_.message);
        } else if (this_.message.getMsg_type() == 5) {
            this_.adapter.chatActivity.reUploadVideo(this_.message);
        }
    }

    static final void invokeClickAdvice(NativeChatMessageListAdapter$2 this_, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$2$AjcClosure1(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$2$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable leaves unchanged, checked
        // or not; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
