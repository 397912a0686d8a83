/*
 * LinearLayout that inflates a system-hint layout into itself and fills it from a
 * ChattingSysHintEntity. The hint text is shown only when it is non-empty. The action area is
 * shown only when both button text and button action are non-empty, and it gets a listener that
 * opens the action's target.
 */
package com.cyrotec.app.mass.relationship.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.apiEntity.ChattingSysHintEntity;

public class NativeChatSystemHintItemView extends LinearLayout {
	/**
	 * Package-private so the click listener can start activities with it.
	 */
	Context context;
	private TextView hintText;
	private TextView actionText;
	private LinearLayout actionLayout;
	
	public NativeChatSystemHintItemView(Context context) {
		super(context);
		initView(context);
	}

	public NativeChatSystemHintItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		this.context = context;
		LayoutInflater lf = LayoutInflater.from(context);
		View view = lf.inflate(R.layout.view_native_chat_system_hint, this);
		hintText = (TextView) view.findViewById(R.id.tv_sys_hint);
		actionLayout =  (LinearLayout) view.findViewById(R.id.ll_sys_hint_action);
		actionText = (TextView) view.findViewById(R.id.tv_sys_hint_action);
	}
	
	/**
	 * A null entity leaves every view as it was. Example: text "" with non-empty btn_text and
	 * btn_action hides the hint and shows the action with its listener.
	 */
	public void fillView(final ChattingSysHintEntity entity) {
		if (null != entity) {
			// Reset to visible first so a reused view that was hidden before can show its action
			// again.
			actionLayout.setVisibility(VISIBLE);
			if (!TextUtils.isEmpty(entity.text)) {
				hintText.setVisibility(VISIBLE);
				hintText.setText(entity.text);
			} else {
				hintText.setVisibility(GONE);
			}
			if (TextUtils.isEmpty(entity.btn_text) || TextUtils.isEmpty(entity.btn_action)) {
				actionLayout.setVisibility(GONE);
			} else {
				actionText.setText(entity.btn_text);
				actionLayout.setOnClickListener(new NativeChatSystemHintItemView$1(this, entity));
			}
		}
	}

}
