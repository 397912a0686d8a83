// Stand-in for the host app's empty-list view: an optional picture, title, description and button, stacked and centred.
package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each part shows once it is set. Style 2 centres the content in the view's height; other styles start at its top.
 */
public class CommonEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private Button button;

    public CommonEmptyView(Context context) {
        super(context);
        init(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        descView.setGravity(Gravity.CENTER);
        button = new Button(context);
        for (View part : new View[]{imageView, titleView, descView, button}) {
            part.setVisibility(GONE);
            addView(part, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public CommonEmptyView setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        return this;
    }

    public CommonEmptyView setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(VISIBLE);
        return this;
    }

    public CommonEmptyView setDesc(String desc) {
        descView.setText(desc);
        descView.setVisibility(VISIBLE);
        return this;
    }

    public CommonEmptyView setButton(String text) {
        button.setText(text);
        button.setVisibility(VISIBLE);
        return this;
    }

    public CommonEmptyView setStyle(int style) {
        setGravity(style == 2 ? Gravity.CENTER : Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public CommonEmptyView setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
        return this;
    }

    public static class Builder {
        private final CommonEmptyView view;

        public Builder(Context context) {
            view = new CommonEmptyView(context);
        }

        public Builder image(int resId) {
            view.setImage(resId);
            return this;
        }

        public Builder title(String title) {
            view.setTitle(title);
            return this;
        }

        public CommonEmptyView build() {
            return view;
        }
    }
}
