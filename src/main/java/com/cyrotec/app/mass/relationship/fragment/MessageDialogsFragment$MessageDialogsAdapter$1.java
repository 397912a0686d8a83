/*
 * Row click listener the adapter creates for one conversation. The click goes through
 * EventHandler.aroundClick and then aroundExecution, each around its own closure, before
 * openConversation runs. That body branches on the conversation's native id: -1 logs a stats event
 * and jumps to a page route through NativePageJumpManager, while any other id logs a chat event
 * with the peer uid and starts NativeChatDetailActivity with the id as a string, the peer name,
 * the icon URL and the text "message_list".
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MessageDialogsFragment$MessageDialogsAdapter$1 implements View.OnClickListener {
    /**
     * Through the adapter the listener reaches the fragment, whose activity is used to start the
     * next screen.
     */
    final MessageDialogsFragment.MessageDialogsAdapter adapter;
    final YmtConversation conversation;

    MessageDialogsFragment$MessageDialogsAdapter$1(MessageDialogsFragment.MessageDialogsAdapter adapter, YmtConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as this and target and v as its argument, using
            // the clickPoint the static initializer set.
            MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure3 closure = new MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure3(new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v)});
            EventHandler.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // 切面可能抛出受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedOpenConversation(MessageDialogsFragment$MessageDialogsAdapter$1 listener, View v, JoinPoint joinPoint) {
        MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure1 closure = new MessageDialogsFragment$MessageDialogsAdapter$1$AjcClosure1(new Object[]{listener, v, joinPoint});
        EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010));
    }

    static final void openConversation(MessageDialogsFragment$MessageDialogsAdapter$1 listener, View v, JoinPoint joinPoint) {
        // native_id 为 -1 的条目是每日推荐入口
        if (listener.conversation.getNative_id() == -1) {
            StatServiceUtil.trackEvent("message_page_click_item", "type", "daily_recommend", "", "");
            NativePageJumpManager.jump(listener.adapter.fragment.getActivity(), "ymtpage://com.cyrotec.app.mass/daily_recommend_users", "");
        } else {
            StatServiceUtil.trackEvent("ymt_chat","customer_id",listener.conversation.getPeer_uid()+"");
            // The native id becomes a String by concatenation with an empty string, e.g. 42
            // becomes "42"; the last argument passed is empty.
            listener.adapter.fragment.startActivity(NativeChatDetailActivity.getIntent2Me(listener.adapter.fragment.getActivity(), "" + listener.conversation.getNative_id(), listener.conversation.getPeer_name(),
                    listener.conversation.getPeer_icon_url(), "message_list", ""));
        }
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$MessageDialogsAdapter$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$MessageDialogsAdapter$1", "android.view.View", "v", "", "void"), 789);
    }

    /**
     * Rethrows any Throwable without wrapping; the cast to T is erased, so a checked exception
     * from the advice leaves onClick as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
