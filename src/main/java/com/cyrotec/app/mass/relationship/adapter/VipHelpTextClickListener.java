/*
 * Sends the help text carried by a VipHelpMsgMeta into the chat when the adapter's context is a
 * NativeChatDetailActivity. Clicks take the same two-stage route as the other listeners here:
 * onClick hands dispatchOnClickAdvice to EventHandler's aroundClick inside a closure, and that
 * method hands sendHelpText to aroundClick inside a second closure.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.apiEntity.VipHelpMsgMeta;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VipHelpTextClickListener implements View.OnClickListener {
    
    VipHelpMsgMeta helpMeta;
    
    NativeChatMessageListAdapter adapter;
    
    VipHelpTextClickListener(NativeChatMessageListAdapter adapter, VipHelpMsgMeta helpMeta) {
        this.adapter = adapter;
        this.helpMeta = helpMeta;
    }
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static final void sendHelpText(VipHelpTextClickListener vipHelpTextClickListener, View view, JoinPoint joinPoint) {

        // With any other context type nothing is sent.
        if (vipHelpTextClickListener.adapter.context instanceof NativeChatDetailActivity) {

            NativeChatDetailActivity chatActivity = (NativeChatDetailActivity) vipHelpTextClickListener.adapter.context;
            // TextUtils.isEmpty is true for null and for "", so both fall back to the fixed prompt
            // ContactServiceClickListener also sends; any other help_text, even whitespace, is
            // sent as is.
            if (!TextUtils.isEmpty(vipHelpTextClickListener.helpMeta.help_text)) {

                chatActivity.sendText(vipHelpTextClickListener.helpMeta.help_text);
            } else {
                chatActivity.sendText("请尽快联系我，解答上面这个问题");
            }
        }
    }

    // Hands the click body to the event handler's around advice.
    static final void dispatchOnClickAdvice(VipHelpTextClickListener vipHelpTextClickListener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new VipHelpTextClickListener$AjcClosure1(new Object[] { vipHelpTextClickListener, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    static {
        // Kept after the ajc$tjp_0 field initializer, which assigns null; in the reverse order
        // that assignment would wipe the join-point part built here.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", VipHelpTextClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$13", "android.view.View", "v", "", "void"), 900);
    }

    @Override
	public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            EventHandler.getInstance().aroundClick(new VipHelpTextClickListener$AjcClosure3(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
	}

    /**
     * Rethrows the caught Throwable unchanged, checked or not, without declaring or wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
