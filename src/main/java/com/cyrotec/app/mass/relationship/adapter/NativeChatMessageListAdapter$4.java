/*
 * Click listener for an image message that opens the picture viewer on the chat's images. onClick
 * passes AjcClosure3 to EventHandler.aroundClick, and proceeding reaches invokeClickAdvice. That
 * passes AjcClosure1 to aroundClick, which reaches handleClick. handleClick refreshes the
 * adapter's imgUrls, URL-encodes the clicked image URL and calls
 * PluginWorkHelper.goBigPicForResult with both. Two static join point parts exist: one for the
 * click and one for the encoding catch clause.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatMessageListAdapter$4 implements View.OnClickListener {
    /**
     * Describes the UnsupportedEncodingException catch clause in handleClick; it is used only when
     * that catch runs.
     */
    private static JoinPoint.StaticPart catchStaticPart = null;
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final NativeChatMessageListAdapter adapter;
    final YmtMessage.ImgMsgMeta imgMeta;

    static {
        initStaticParts();
    }

    // Join point metadata used by the click and exception advice
    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$4.class);
        catchStaticPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$4",
                "java.io.UnsupportedEncodingException", "e"), 535);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$4", "android.view.View", "v", "",
                "void"), 531);
    }

    NativeChatMessageListAdapter$4(NativeChatMessageListAdapter adapter, YmtMessage.ImgMsgMeta imgMsgMeta) {
        this.adapter = adapter;
        this.imgMeta = imgMsgMeta;
    }

    static final void handleClick(NativeChatMessageListAdapter$4 this_, View v, JoinPoint joinPoint) {
        // Runs before imgUrls is read below, so the viewer gets the list as this call leaves it.
        this_.adapter.collectImageUrls();
        // Starts as the raw URL, so the raw URL is passed on if encoding throws.
        String imgUrl = this_.imgMeta.img_url;
        try {
            // Form encoding with UTF-8, so a/b c.jpg becomes a%2Fb+c.jpg. Java requires every
            // platform to support UTF-8, so the catch below is not expected to run.
            imgUrl = URLEncoder.encode(this_.imgMeta.img_url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Reports the caught exception to EventHandler as an exception-handler join point
            // before printing it.
            JoinPoint catchPoint = Factory.makeJP(catchStaticPart, this_, null, e);
            EventHandler.getInstance().handleException(catchPoint);
            e.printStackTrace();
        }
        PluginWorkHelper.goBigPicForResult(this_.adapter.imgUrls, -1, imgUrl, RelationshipApp.getInstance().getString(R.string.browse_chat_images), true, 1);
    }

    static final void invokeClickAdvice(NativeChatMessageListAdapter$4 this_, View v, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$4$AjcClosure1(new Object[]{this_, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            EventHandler.getInstance().aroundClick(new NativeChatMessageListAdapter$4$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
