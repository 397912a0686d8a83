/*
 * Bottom-anchored, full-width dialog that shows a phone number hint and three actions: dial, copy
 * and cancel. A click goes through two EventHandler.aroundClick wrappings. onClick builds a join
 * point and passes a closure that runs traceClick; traceClick passes a second closure that runs
 * dispatchClick. dispatchClick records a stat event and forwards the click to clickListener.
 * setClickListener has to be called before any action is tapped, since dispatchClick calls the
 * listener directly.
 */
package com.cyrotec.app.mass.relationship.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageNumberPromptDialog extends Dialog implements
		View.OnClickListener {
	// Join point metadata for the onClick execution
	private static JoinPoint.StaticPart onClickPart = null;
	private Context context;
	/**
	 * Shown at the start of the hint text.
	 */
	private String phoneNumber;
	public NativeChatDialogClick clickListener;
	/**
	 * One callback per action, each receiving the view that was tapped.
	 */
	public interface NativeChatDialogClick{
		public void onDialClick(View v);
		public void onCopyClick(View v);
		public void onCancelClick(View v);
	}

	static {
		initJoinPointParts();
	}

	/**
	 * Describes the execution of onClick(View) for the join point that onClick builds on each
	 * click.
	 */
	private static void initJoinPointParts() {
		Factory factory = new Factory("MessageNumberPromptDialog.java", MessageNumberPromptDialog.class);
		onClickPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.view.MessageNumberPromptDialog",
						"android.view.View", "v", "", "void"), 25);
	}

	public void setClickListener(NativeChatDialogClick clickListener) {
		this.clickListener = clickListener;
	}

	public MessageNumberPromptDialog(final Context context, String phoneNumber) {
		super(context, R.style.ymt_dialog_fullscreen);
		this.context = context;
		this.phoneNumber = phoneNumber;
		// The window already exists once Dialog is constructed, so its gravity can be set here.
		this.getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		setContentView(R.layout.message_number_prompt_dialog);

		initViews();
	}

	private TextView hintView, dialView, copyNumberView, cancelView;
	
	/**
	 * Runs after setContentView in onCreate, since findViewById finds nothing before the layout is
	 * set.
	 */
	private void initViews() {
		hintView = (TextView) findViewById(R.id.tv_native_chat_hint);
		hintView.setEnabled(false);
		dialView = (TextView) findViewById(R.id.tv_native_chat_dial);
		copyNumberView = (TextView) findViewById(R.id.tv_native_chat_copy_number);
		cancelView = (TextView) findViewById(R.id.tv_native_chat_cancle);
		
		hintView.setText(phoneNumber
				+ "\u53ef\u80fd\u662f\u4e00\u4e2a\u7535\u8bdd\u53f7\u7801\uff0c\u4f60\u53ef\u4ee5");

		dialView.setOnClickListener(this);
		copyNumberView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}

	/**
	 * Maps the view id to a stat event and the matching callback; clicks from any other id are
	 * ignored.
	 */
	static final void dispatchClick(MessageNumberPromptDialog dialog, View v, JoinPoint point) {
		switch (v.getId()) {
		case R.id.tv_native_chat_dial:
			StatServiceUtil.trackEvent("chat_text_phone_number", "operation", "dial");
			dialog.clickListener.onDialClick(v);
			break;
		case R.id.tv_native_chat_copy_number:
			StatServiceUtil.trackEvent("chat_text_phone_number", "operation", "copy");
			dialog.clickListener.onCopyClick(v);
			break;
		case R.id.tv_native_chat_cancle:
			StatServiceUtil.trackEvent("chat_text_phone_number", "operation", "cancel");
			dialog.clickListener.onCancelClick(v);
			break;
		default:
			break;
		}
	}

	// Inner advice around the click dispatch
	static final void traceClick(MessageNumberPromptDialog dialog, View v, JoinPoint point) throws Throwable {
		EventHandler handler = EventHandler.getInstance();
		// Array order must match the casts in the closure's run: dialog, view, join point.
		Object[] state = {dialog, v, point};
		// Whether and when dispatchClick runs is decided inside aroundClick.
		handler.aroundClick(new MessageNumberPromptDialog$DispatchClickClosure(state)
				.linkClosureAndJoinPoint(69648));
	}

	@Override
	public void onClick(View v) {
		try {
			// Records this dialog as both the executing object and the target, with the clicked
			// view as the single argument.
			JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
			EventHandler handler = EventHandler.getInstance();
			Object[] state = {this, v, point};
			handler.aroundClick(new MessageNumberPromptDialog$TraceClickClosure(state)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Lets checked throwables from aroundClick leave onClick unchanged, even though
			// onClick cannot declare them.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is unchecked and erased, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
}
