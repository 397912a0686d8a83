/*
 * Handles a tap on a card message. It logs a stat event carrying the message id, asks
 * NativePageJumpManager for an intent matching the card URL in the current activity, and starts
 * that intent when one comes back. onClick passes AjcClosure3 to EventHandler.aroundClick. That
 * closure runs dispatchClick, which wraps openCardUrl in AjcClosure1 for a second aroundClick
 * call. A NullReturnException from the lookup is reported to EventHandler and printed, so the tap
 * ends without an error reaching the view.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 卡片点击
 */
class NativeChatMessageListAdapter$8 implements View.OnClickListener {
	/**
	 * Describes the catch clause for NullReturnException; openCardUrl builds a fresh join point
	 * from it each time that exception is caught.
	 */
	private static JoinPoint.StaticPart catchJoinPoint = null;
	private static JoinPoint.StaticPart clickJoinPoint = null;
	final NativeChatMessageListAdapter adapter;
	final YmtMessage message;
	final YmtMessage.CardMsgMeta cardMeta;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("NativeChatMessageListAdapter.java", NativeChatMessageListAdapter$8.class);
		catchJoinPoint = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$8",
				"com.cyrotec.app.mass.manager.NativePageJumpManager$NullReturnException", "e"), 769);
		clickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
				"com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$8", "android.view.View", "v", "",
				"void"), 763);
	}

	NativeChatMessageListAdapter$8(NativeChatMessageListAdapter adapter, YmtMessage ymtMessage, YmtMessage.CardMsgMeta cardMsgMeta) {
		this.adapter = adapter;
		this.message = ymtMessage;
		this.cardMeta = cardMsgMeta;
	}

	static final void openCardUrl(NativeChatMessageListAdapter$8 listener, View v, JoinPoint joinPoint) {
		// Logged before the lookup, so the tap is counted even when no page opens.
		StatServiceUtil.trackEvent("native_chat_page", "click", "card_msg", "" + listener.message.getId(), "");
		try {
			// The current activity is fetched again for startActivity below; both calls use
			// whichever activity RelationshipApp reports at that moment.
			Intent intent = NativePageJumpManager.getInstance().getTargetIntent(RelationshipApp.getInstance().getCurrentActivity(), listener.cardMeta.url);
			// A null intent means the URL has no target, and the tap then does nothing beyond the
			// stat event.
			if (intent != null) {
				RelationshipApp.getInstance().getCurrentActivity().startActivity(intent);
			}
		} catch (NativePageJumpManager.NullReturnException e) {
			// No target object is given, and the caught exception is the join point's argument.
			JoinPoint catchPoint = Factory.makeJP(catchJoinPoint, listener, null, e);
			EventHandler.getInstance().handleException(catchPoint);
			e.printStackTrace();
		}
	}

	/**
	 * Inner layer: aroundClick runs AjcClosure1, which calls openCardUrl with these three
	 * values.
	 */
	static final void dispatchClick(NativeChatMessageListAdapter$8 listener, View v, JoinPoint joinPoint) {
		EventHandler handler = EventHandler.getInstance();
		Object[] args = {listener, v, joinPoint};
		handler.aroundClick(new NativeChatMessageListAdapter$8$AjcClosure1(args).linkClosureAndJoinPoint(69648));
	}

	// Woven click: the call passes through the EventHandler advice before reaching the body.
	@Override
	public void onClick(final View v) {
		try {
			// The listener is both the this and the target, and v is the sole argument.
			JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
			EventHandler handler = EventHandler.getInstance();
			Object[] args = {this, v, joinPoint};
			handler.aroundClick(new NativeChatMessageListAdapter$8$AjcClosure3(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Lets any throwable from either aroundClick layer escape unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows a checked throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
