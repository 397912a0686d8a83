/*
 * Handles a tap on a chat message avatar by passing the click through EventHandler's aroundClick
 * advice twice before the body runs. onClick hands closure 3 to the advice, and its run calls
 * dispatchOnClickAdvice. That method hands closure 1 to the advice, and closure 1's run calls
 * handleClick. If either advice does not proceed, handleClick never runs. The adapter and message
 * given at construction are the only state each instance holds.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AvatarClickListener implements View.OnClickListener {

    final NativeChatMessageListAdapter adapter;
    final YmtMessage message;

    AvatarClickListener(NativeChatMessageListAdapter adapter, YmtMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        try {
            AvatarClickListener p = this;
            // Reuses the static part built in the static block, so that block must have run before
            // any click. The join point carries this listener as both this and target, with v as
            // the only argument.
            JoinPoint jp = Factory.makeJP(jpStaticPart, this, this, v);
            EventHandler.aspectOf().aroundClick(new AvatarClickListener$AjcClosure3(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static JoinPoint.StaticPart jpStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", AvatarClickListener.class);
        jpStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$1", "android.view.View", "v", "", "void"), 337);
    }

    /**
     * Logs two events, then hides the input method when the adapter context is a
     * NativeChatDetailActivity.
     */
    final static void handleClick(AvatarClickListener p, View v, JoinPoint jp) {
        StatServiceUtil.trackEvent("native_chat_avatar", "avatar_type", "avatar_type_list", "", "");
        StatServiceUtil.trackEvent("chatting_room", "type", "", "to_homepage", "" + UserInfoManager.getInstance().getUid());
        if (p.adapter.context instanceof NativeChatDetailActivity) {
            ((NativeChatDetailActivity) p.adapter.context).hideImm();
        }
        // Your own message opens the current uid's card, and a peer's message opens the peer's
        // card. A message from an official peer opens nothing.
        if (p.message.isIs_mine()) {
            PluginWorkHelper.showUserCard(UserInfoManager.getInstance().getUid());
        } else if (!YmtChatManager.getInstance().isOfficialPeer(p.message.getPeer_uid(), p.message.getPeer_type())) {
            PluginWorkHelper.showUserCard(p.message.getPeer_uid());
        }
    }

    static final void dispatchOnClickAdvice(AvatarClickListener p, View v, JoinPoint jp) {
        EventHandler.aspectOf().aroundClick(new AvatarClickListener$AjcClosure1(new Object[]{p, v, jp}).linkClosureAndJoinPoint(69648));
    }

    // Rethrows any throwable from the advice unchanged, without wrapping.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
