/*
 * Swaps the input bar's buttons as the text changes: an empty field shows the more and
 * quick-message buttons, and any text shows the send button in their place.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final NativeChatDetailActivity activity;

    InputTextWatcher(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is tested, so whitespace such as "  " counts as text and shows the send
        // button.
        if (TextUtils.isEmpty(s.toString())) {
            this.activity.moreButton.setVisibility(View.VISIBLE);
            this.activity.sendButton.setVisibility(View.GONE);
            this.activity.quickMessageButton.setVisibility(View.VISIBLE);
            // Returning early keeps the non-empty branch from undoing these settings.
            return;
        }
        this.activity.moreButton.setVisibility(View.GONE);
        this.activity.sendButton.setVisibility(View.VISIBLE);
        this.activity.quickMessageButton.setVisibility(View.GONE);
    }
}
