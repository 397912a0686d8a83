/*
 * Click listener for a system hint's action area. onClick wraps the work twice through
 * EventHandler.aroundClick, first via traceClick and then via handleClick. handleClick turns the
 * entity's btn_action into an Intent through NativePageJumpManager and starts it with the host
 * view's context. A null intent does nothing, and any Exception is reported to EventHandler
 * instead of propagating.
 */
package com.cyrotec.app.mass.relationship.view;

import android.content.Intent;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.NativePageJumpManager;
import com.cyrotec.app.mass.relationship.apiEntity.ChattingSysHintEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatSystemHintItemView$1 implements View.OnClickListener{
	// Join point metadata for the exception handler and the onClick execution
	private static JoinPoint.StaticPart exceptionCatchPart = null;
	private static JoinPoint.StaticPart onClickPart = null;
	/**
	 * Captured when fillView creates the listener; the entity's fields are read only at click
	 * time.
	 */
	final NativeChatSystemHintItemView hostView;
	final ChattingSysHintEntity entity;

	static {
		initJoinPointParts();
	}

	/**
	 * Two static parts: the catch clause in handleClick and the execution of onClick.
	 */
	private static void initJoinPointParts() {
		Factory factory = new Factory("NativeChatSystemHintItemView.java", NativeChatSystemHintItemView$1.class);
		exceptionCatchPart = factory.makeSJP("exception-handler",
				factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.view.NativeChatSystemHintItemView$1",
						"java.lang.Exception", "<missing>"), 58);
		onClickPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick",
						"com.cyrotec.app.mass.relationship.view.NativeChatSystemHintItemView$1", "android.view.View", "v", "",
						"void"), 53);
	}

	NativeChatSystemHintItemView$1(
			final NativeChatSystemHintItemView owner,
			final ChattingSysHintEntity entity) {
		hostView = owner;
		this.entity = entity;
	}

	static final void handleClick(NativeChatSystemHintItemView$1 listener, View v, JoinPoint point) {
		try {
			Intent intent = NativePageJumpManager.getInstance().getTargetIntent(
					listener.hostView.context, listener.entity.btn_action);
			if (null != intent) {
				listener.hostView.context.startActivity(intent);
			}
		} catch (Exception e) {
			// Catches any Exception raised while resolving or starting the intent, so a failing
			// jump never reaches the click dispatcher.
			JoinPoint catchPoint = Factory.makeJP(exceptionCatchPart, listener, null, e);
			EventHandler.getInstance().handleException(catchPoint);
		}
	}

	// Inner advice around the click handling
	static final void traceClick(NativeChatSystemHintItemView$1 listener, View v, JoinPoint point) throws Throwable {
		EventHandler handler = EventHandler.getInstance();
		// Order must match the casts in HandleClickClosure.run: listener, view, join point.
		Object[] state = {listener, v, point};
		handler.aroundClick(new NativeChatSystemHintItemView$1$HandleClickClosure(state)
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(View v) {
		try {
			// Records this listener as both the executing object and the target, with the clicked
			// view as the argument.
			JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, v, point};
			handler.aroundClick(new NativeChatSystemHintItemView$1$TraceClickClosure(state)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Rethrows checked throwables unchanged, since onClick cannot declare them.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
