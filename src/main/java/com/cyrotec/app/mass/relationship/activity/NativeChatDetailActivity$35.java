/*
 * Handles a dialog button click by building a call route string and handing it, with
 * NativeChatDetailActivity.REQUEST_CODE_AV_CHAT, to PluginWorkHelper.jumpForResult. onClick packs
 * this listener, the dialog, the boxed which and a join point into an AjcClosure3 for
 * EventHandler.aroundExecution. aroundVideoCall packs the same four values into an AjcClosure1 for
 * EventHandler.aroundClick, and startVideoCall holds the call body. Peer fields come from the
 * owning activity at click time and the caller's identity from UserInfoManager. The account comes
 * from the static yunXinId that NativeChatDetailActivity$38 fills in.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;
import android.net.Uri;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

    class NativeChatDetailActivity$35 implements DialogInterface.OnClickListener {


         NativeChatDetailActivity$35(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // Records this listener as both this and target, together with the dialog and the
                // boxed which, so the handler sees the real click arguments.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
                // The args order (listener, dialog, which, joinPoint) must match the indexes the
                // closure casts back from its state array.
                handler.aroundExecution(new NativeChatDetailActivity$35$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the handler chain is rethrown unchanged, checked ones
                // included, even though onClick declares none.
                throw sneakyThrow(throwable);
            }
        }


        /**
         * Set once by ajc$preClinit during class initialization and shared by every instance's
         * onClick.
         */
        private static JoinPoint.StaticPart staticPart = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$35.class);
            // Describes onClick's execution signature (owner class, DialogInterface and int
            // parameters, void return) for the join points onClick creates.
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$35", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1903);
        }

        static final void startVideoCall(NativeChatDetailActivity$35 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            // Uses KEY_CALL_TYPE=2. Names and icon URLs go through Uri.encode, so a peer name "A
            // B" is sent as A%20B. yunXinId, both uids and peerType are appended as they are. Both
            // icon values pass through activity.getCurrentPeerIcon first. A null name ends up as
            // the text null, because Uri.encode returns null and concatenation prints it.
            PluginWorkHelper.jumpForResult("av_chat?source=1&KEY_CALL_TYPE=2&KEY_ACCOUNT=" + NativeChatDetailActivity.yunXinId + "&KEY_PEER_NAME=" + Uri.encode(listener.activity.peerName) + "&KEY_PEER_ICON_URL=" + Uri.encode(listener.activity.getCurrentPeerIcon(listener.activity.peerIconUrl)) + "&KEY_PEER_UID=" + listener.activity.peerUid + "&KEY_NAME=" + Uri.encode(UserInfoManager.getInstance().getNickName()) + "&KEY_ICON_URL=" + Uri.encode(listener.activity.getCurrentPeerIcon(UserInfoManager.getInstance().getAvatarUrl())) + "&KEY_UID=" + UserInfoManager.getInstance().getUid() + "&KEY_PEER_TYPE=" + listener.activity.peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);
        }

        static final void aroundVideoCall(NativeChatDetailActivity$35 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
            // Uses the same four-value order as onClick, read back by index in the closure.
            handler.aroundClick(new NativeChatDetailActivity$35$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        // 不经声明地原样抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased, so nothing is checked and the original Throwable
            // propagates. The RuntimeException return type only lets callers write throw
            // sneakyThrow(...).
            throw (T) thrown;
        }
    }
