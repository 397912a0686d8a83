/*
 * Forwards every event it receives to the fragment's onInitDialog method;
 * MessageDialogsFragment$$EventBinder subscribes it to the "conversion_update" channel, delivering
 * on the main thread.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Action1;

class MessageDialogsFragment$$EventBinder$2 implements Action1<Object> {
	final MessageDialogsFragment$$EventBinder binder;
	final MessageDialogsFragment fragment;
	MessageDialogsFragment$$EventBinder$2(MessageDialogsFragment$$EventBinder binder, MessageDialogsFragment fragment) {
  		this.binder = binder;
  		this.fragment = fragment;
	}
	@Override
	public void call(Object event) {
		fragment.onInitDialog(event);
	}
}
