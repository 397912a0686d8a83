/*
 * Shows a page with a title and a text body, both read from the launching intent's "title" and
 * "content" extras. getIntent2Me builds such an intent, and onCreate reads it back after inflating
 * the layout, then binds both text views.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.controller.YmtpageTagHandler;

/**
 * 显示文字信息
 * 只有title、文字内容信息
 */

@PageName("文本信息|文本信息界面")
@PageID("page_text_message")
public class TextMessageActivity extends RelationshipActivity {
	public static final String jumpsFromTextMsgKey = "jumpsFromTextMsg";

	private String title;
	private String content;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_message);
		// Either extra may be absent, which leaves the field null; bindTextViews checks content
		// for null before testing it for links.
		title = this.getIntent().getStringExtra("title");
		content = this.getIntent().getStringExtra("content");
		bindTextViews();


	}

	private void bindTextViews() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		tvTitle.setText(title);

		// content with ymtpage:// links is rendered as clickable HTML
		if (content != null && content.contains("ymtpage://")) {
			// The tag handler gets this activity, and the LinkMovementMethod set next is what lets
			// taps on the rendered links reach their spans.
			tvContent.setText(Html.fromHtml(content, null, new YmtpageTagHandler(this)));
			tvContent.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			tvContent.setText(content);
		}
	}


	public static Intent getIntent2Me(Context context, String title, String content) {
		Intent intent = createIntent(TextMessageActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("content", content);
		return intent;
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}
}
