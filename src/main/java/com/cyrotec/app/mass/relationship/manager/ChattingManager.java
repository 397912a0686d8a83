package com.cyrotec.app.mass.relationship.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.view.MessageNumberPromptDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the chat screen's message rows.
 */
public class ChattingManager {

    /**
     * Mobile numbers (11 digits starting 13-19), landlines with an area code (0xx-xxxxxxxx) and
     * 400 service numbers, not inside a longer run of digits.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile(
            "(?<![0-9])(1[3-9][0-9]{9}|0[0-9]{2,3}-?[0-9]{7,8}|400-?[0-9]{3}-?[0-9]{4})(?![0-9])");

    private final Activity activity;

    public ChattingManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes each phone number in the view's current text tappable: a tap opens the number's prompt
     * dialog, whose options dial it, copy it or cancel. Spans already on the text (such as page
     * links) are kept. Text without a number is left as it is.
     */
    public void handleMessageText(TextView textView) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Matcher matcher = PHONE_NUMBER.matcher(text);
        SpannableString spannable = null;
        while (matcher.find()) {
            if (spannable == null) {
                spannable = new SpannableString(text);
            }
            final String number = matcher.group().replace("-", "");
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    final MessageNumberPromptDialog dialog = new MessageNumberPromptDialog(activity, number);
                    dialog.setClickListener(new MessageNumberPromptDialog.NativeChatDialogClick() {
                        public void onDialClick(View v) {
                            dialog.dismiss();
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
                        }

                        public void onCopyClick(View v) {
                            dialog.dismiss();
                            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(number);
                        }

                        public void onCancelClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (spannable != null) {
            textView.setText(spannable);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
