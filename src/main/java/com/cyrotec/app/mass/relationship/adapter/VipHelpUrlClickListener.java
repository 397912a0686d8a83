/*
 * Opens the target URL carried by a VipHelpMsgMeta through PluginWorkHelper.jump when the help
 * message's link is clicked. The meta and adapter are fixed at construction. onClick and
 * dispatchOnClickAdvice each hand a closure to EventHandler's aroundClick, following the same
 * two-stage pattern as the other click listeners here.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.VipHelpMsgMeta;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class VipHelpUrlClickListener implements View.OnClickListener {
    
	VipHelpMsgMeta helpMeta;
    
	NativeChatMessageListAdapter adapter;
    
	VipHelpUrlClickListener(NativeChatMessageListAdapter adapter, VipHelpMsgMeta helpMeta) {
		this.adapter = adapter;
		this.helpMeta = helpMeta;
	}
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * No check is made on target_url here, so null or empty values reach jump as they are.
     */
    static final void openTargetUrl(VipHelpUrlClickListener vipHelpUrlClickListener, View view, JoinPoint joinPoint) {

		PluginWorkHelper.jump(vipHelpUrlClickListener.helpMeta.target_url);
    }

    // Hands the click body to the event handler's around advice.
    static final void dispatchOnClickAdvice(VipHelpUrlClickListener vipHelpUrlClickListener, View view, JoinPoint joinPoint) {
        EventHandler.getInstance().aroundClick(new VipHelpUrlClickListener$AjcClosure1(new Object[] { vipHelpUrlClickListener, view, joinPoint }).linkClosureAndJoinPoint(69648));
    }

    static {
        // Follows the null initializer of ajc$tjp_0 so the join-point part assigned inside
        // ajc$preClinit survives class initialization.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NativeChatMessageListAdapter.java", VipHelpUrlClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$12", "android.view.View", "v", "", "void"), 892);
    }

    @Override
	public void onClick(View v) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its single argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            EventHandler.getInstance().aroundClick(new VipHelpUrlClickListener$AjcClosure3(new Object[] { this, v, joinPoint }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
	}

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
