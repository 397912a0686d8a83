/*
 * Forwards every event it receives to the fragment's onLogout method;
 * MessageDialogsFragment$$EventBinder subscribes it to the "action_chatOnLogout" channel on the
 * main thread.
 */
package com.cyrotec.app.mass.relationship.fragment;

import rx.functions.Action1;

class MessageDialogsFragment$$EventBinder$1 implements Action1<Object> {
	final MessageDialogsFragment$$EventBinder binder;
	final MessageDialogsFragment fragment;
	MessageDialogsFragment$$EventBinder$1(MessageDialogsFragment$$EventBinder binder, MessageDialogsFragment fragment) {
  		this.binder = binder;
  		this.fragment = fragment;
	}
	@Override
	public void call(Object event) {
		fragment.onLogout(event);
	}
}
