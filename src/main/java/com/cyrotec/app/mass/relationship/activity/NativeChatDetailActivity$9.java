/*
 * Handles the chat send button. onClick builds a JoinPoint and passes nested closures to
 * EventHandler.aroundClick, so the send happens only if each wrapper proceeds. sendTextMessage
 * logs a tracking event and sends the trimmed input, or shows a toast when it is blank. The static
 * part must exist before any click, because onClick passes it to Factory.makeJP.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Send-button listener. A click passes through EventHandler.aroundClick and then aroundClick
 * before sendTextMessage runs.
 */
class NativeChatDetailActivity$9 implements View.OnClickListener {
    /**
     * Describes the onClick(View) signature. The static initializer sets it once, through
     * initStaticPart.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final NativeChatDetailActivity this$0;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$9.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$9", "android.view.View", "v", "", "void"), 536);
    }

    NativeChatDetailActivity$9(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    static final void sendTextMessage(NativeChatDetailActivity$9 listener, View view, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("native_chat_page", "click", "send_text", "", "");
        // Trimming makes input of only spaces count as empty. For example, "  hi " is sent as
        // "hi".
        if (!TextUtils.isEmpty(listener.this$0.messageInput.getText().toString().trim())) {
            listener.this$0.sendText(listener.this$0.messageInput.getText().toString().trim());
        } else {
            ToastUtil.show("消息不能为空");
        }
    }

    static final void dispatchSendClick(NativeChatDetailActivity$9 listener, View view, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        // The state order listener, view, joinPoint must match the casts in
        // NativeChatDetailActivity$9$AjcClosure1.run.
        Object[] args = {listener, view, joinPoint};
        handler.aroundClick(new NativeChatDetailActivity$9$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
        EventHandler handler = EventHandler.getInstance();
        // This array becomes NativeChatDetailActivity$9$AjcClosure3's state, so its order must
        // match that class's casts.
        Object[] args = {this, view, makeJP};
        handler.aroundClick(new NativeChatDetailActivity$9$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }
}
