/*
 * Shows a tip header with an action button, inflated from a layout into this LinearLayout. setInfo
 * fills both texts as HTML and hides the whole view when both are empty. One click listener serves
 * both the container and the button.
 */
package com.cyrotec.app.mass.relationship.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;

public class HeaderTipView extends LinearLayout {
    private TextView tv_tip;
    private Button btn_action;
    private View ll_container;

    public HeaderTipView(Context context) {
        super(context);
        initView();
    }

    public HeaderTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors. The lookups rely on the inflated layout containing
     * ll_container, tv_tip and btn_action.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_common_tip_header, this);
        ll_container = findViewById(R.id.ll_container);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_action = (Button) findViewById(R.id.btn_action);
    }

    public void setInfo(String tip, String btn_text, final View.OnClickListener onActionClickListener) {
        if (TextUtils.isEmpty(tip) && TextUtils.isEmpty(btn_text)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // An empty tip or button text is skipped rather than cleared, so text from an earlier
            // call stays visible.
            if (!TextUtils.isEmpty(tip))
                tv_tip.setText(Html.fromHtml(tip));
            if (!TextUtils.isEmpty(btn_text))
                btn_action.setText(Html.fromHtml(btn_text));
        }
        // A null listener leaves any listeners set by an earlier call in place. A non-null one
        // replaces both, and each click passes on the view that was tapped, either the container
        // or the button.
        if (onActionClickListener != null) {
            ll_container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClickListener.onClick(v);
                }
            });
            btn_action.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClickListener.onClick(v);
                }
            });
        }
    }
}
