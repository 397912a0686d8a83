/*
 * Handles a dialog button click by building a call route with KEY_CALL_TYPE=1 and passing it, with
 * REQUEST_CODE_AV_CHAT, to PluginWorkHelper.jumpForResult. The click travels from onClick through
 * AjcClosure3 via EventHandler.aroundExecution, then aroundVoiceCall, then AjcClosure1 via
 * aroundClick, and finally reaches startVoiceCall. Peer data is read from the activity when the
 * click runs and caller data from UserInfoManager. The account is the static yunXinId that
 * NativeChatDetailActivity$38 fills in.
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

    class NativeChatDetailActivity$37 implements DialogInterface.OnClickListener {


         NativeChatDetailActivity$37(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // The join point records this listener as both this and target, along with the
                // click arguments.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
                // The args order listener, dialog, which, joinPoint is what AjcClosure3.run reads
                // back by index.
                handler.aroundExecution(new NativeChatDetailActivity$37$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the handlers is rethrown unchanged, checked or not.
                throw sneakyThrow(throwable);
            }
        }


        /**
         * Built once in the class initializer and shared by all instances.
         */
        private static JoinPoint.StaticPart staticPart = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$37.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$37", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1926);
        }

        static final void startVoiceCall(NativeChatDetailActivity$37 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            // Every string value goes through String.valueOf and then Uri.encode, so yunXinId is
            // encoded here and a null name becomes the text null. A nickname "A B" is sent as
            // A%20B. peerUid, the own uid and peerType are appended without encoding.
            PluginWorkHelper.jumpForResult("av_chat?source=1&KEY_CALL_TYPE=1&KEY_ACCOUNT=" + Uri.encode(String.valueOf(NativeChatDetailActivity.yunXinId)) + "&KEY_PEER_NAME=" + Uri.encode(String.valueOf(listener.activity.peerName)) + "&KEY_PEER_ICON_URL=" + Uri.encode(String.valueOf(listener.activity.getCurrentPeerIcon(listener.activity.peerIconUrl))) + "&KEY_PEER_UID=" + listener.activity.peerUid + "&KEY_NAME=" + Uri.encode(String.valueOf(UserInfoManager.getInstance().getNickName())) + "&KEY_ICON_URL=" + Uri.encode(String.valueOf(listener.activity.getCurrentPeerIcon(UserInfoManager.getInstance().getAvatarUrl()))) + "&KEY_UID=" + UserInfoManager.getInstance().getUid() + "&KEY_PEER_TYPE=" + listener.activity.peerType, NativeChatDetailActivity.REQUEST_CODE_AV_CHAT);

        }

        static final void aroundVoiceCall(NativeChatDetailActivity$37 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
            // Packs the four values in the same order, so AjcClosure1.run can call startVoiceCall
            // with them.
            handler.aroundClick(new NativeChatDetailActivity$37$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        // 不经声明地原样抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast lets the original Throwable out as it is. The RuntimeException
            // return type only enables throw sneakyThrow(...).
            throw (T) thrown;
        }
    }
