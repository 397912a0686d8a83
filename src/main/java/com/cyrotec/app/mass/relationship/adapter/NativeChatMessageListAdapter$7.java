/*
 * Handles a tap on a video message in the chat list: a plain tap logs a stat event and opens the
 * video player for the message's video URL, while a tap on a message marked for re-upload asks the
 * chat activity to upload the video again. onClick builds a join point from the static part set up
 * in the class initializer and hands a closure holding the listener, view and join point to
 * EventHandler.aroundClick. dispatchClick does the same with AjcClosure1. The four fields are set
 * once at construction and only read afterwards.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$7 implements View.OnClickListener {
    /**
     * Built once when the class initializes, so it is ready before any onClick can read it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final NativeChatMessageListAdapter adapter;
    /**
     * Chooses the branch in playOrReUploadVideo: true skips both the stat event and playback and
     * goes straight to reUploadVideo.
     */
    final boolean isReUpload;
    final YmtMessage.VideoMsgMeta videoMeta;
    final YmtMessage message;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$7.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$7", "android.view.View", "v", "",
                "void"), 700);
    }

    NativeChatMessageListAdapter$7(NativeChatMessageListAdapter adapter, boolean reUpload, YmtMessage.VideoMsgMeta videoMsgMeta, YmtMessage ymtMessage) {
        this.adapter = adapter;
        this.isReUpload = reUpload;
        this.videoMeta = videoMsgMeta;
        this.message = ymtMessage;
    }

    /**
     * Static, so the listener arrives as a parameter. With isReUpload false and no video URL, the
     * stat event is still logged and only the toast follows.
     */
    static final void playOrReUploadVideo(NativeChatMessageListAdapter$7 listener, View v, JoinPoint joinPoint) {
        if (!listener.isReUpload) {

            StatServiceUtil.trackEvent("native_chat_page", "click", "play_video", "", "");

            // TextUtils.isEmpty treats null and "" alike, so both lead to the toast.
            if (!TextUtils.isEmpty(listener.videoMeta.video_url)) {
                // The context comes from the owning adapter; the preview URL and the fixed strings
                // are passed through unchanged.
                PluginWorkHelper.goVideoPlayerActivity(listener.adapter.context, listener.videoMeta.video_url, "2", listener.videoMeta.preview_url_recorded, "from_chat_page");
            } else {
                ToastUtil.show("视频链接错误！");
            }
        } else {
            listener.adapter.chatActivity.reUploadVideo(listener.message);
        }
    }

    /**
     * Inner layer: aroundClick runs AjcClosure1 with the same listener, view and join point,
     * in that order.
     */
    static final void dispatchClick(NativeChatMessageListAdapter$7 listener, View v, JoinPoint joinPoint) {
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {listener, v, joinPoint};
        handler.aroundClick(new NativeChatMessageListAdapter$7$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    // Woven click: the call passes through the EventHandler advice before reaching the body.
    @Override
    public void onClick(View v) {
        try {
            // The listener is both the this and the target of the join point, and v is its only
            // argument.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {this, v, joinPoint};
            handler.aroundClick(new NativeChatMessageListAdapter$7$AjcClosure3(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice or the body, checked or not, leaves onClick without
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
