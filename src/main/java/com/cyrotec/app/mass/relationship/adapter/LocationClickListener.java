/*
 * Shows location details for a chat location message on tap, routing the click through
 * EventHandler's aroundClick advice twice. onClick goes to the advice with closure 3, and closure
 * 3's run calls dispatchOnClickAdvice. That method goes to the advice with closure 1, and closure
 * 1's run calls handleClick. handleClick then calls the adapter's showLocationDetail.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class LocationClickListener implements View.OnClickListener {
	private final NativeChatMessageListAdapter adapter;
	private final YmtMessage.LocationMsgMeta meta;

	private LocationClickListener(NativeChatMessageListAdapter adapter, YmtMessage.LocationMsgMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}

	/**
	 * This factory is the only way to build an instance, and it exposes the listener just as a
	 * View.OnClickListener.
	 */
	public static View.OnClickListener create(NativeChatMessageListAdapter adapter, YmtMessage.LocationMsgMeta meta) {
		return new LocationClickListener(adapter, meta);
	}

	@Override
	public void onClick(View v) {
		try {
			LocationClickListener listener = this;
			JoinPoint thisJoinPoint = Factory.makeJP(jpStaticPart, this, this, v);
			EventHandler.aspectOf().aroundClick(new LocationClickListener$AjcClosure3(new Object[]{listener, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Set by initJoinPoints from the static block below. That block runs after this null
	 * initializer, so the two must keep this order.
	 */
	private static JoinPoint.StaticPart jpStaticPart = null;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory jpFactory = new Factory("<Unknown>", LocationClickListener.class);
		jpStaticPart = jpFactory.makeSJP("method-execution", jpFactory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.NativeChatMessageListAdapter$$Lambda$5", "android.view.View", "arg0", "", "void"), 0);
	}

	final static void handleClick(LocationClickListener listener, View v, JoinPoint jp) {
		// Passes the adapter, the location meta and the tapped view straight to the adapter's
		// static showLocationDetail.
		NativeChatMessageListAdapter.showLocationDetail(listener.adapter, listener.meta, v);
	}

	static final void dispatchOnClickAdvice(LocationClickListener listener, View v, JoinPoint jp) {
		EventHandler.aspectOf().aroundClick(new LocationClickListener$AjcClosure1(new Object[]{listener, v, jp}).linkClosureAndJoinPoint(69648));
	}

	// Rethrows any throwable from the advice unchanged, without wrapping.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
