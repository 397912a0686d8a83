/*
 * When the chat input gains focus, sets the window's soft input mode to 16, closes the function
 * panel if it is open, then schedules a scroll to the bottom.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final NativeChatDetailActivity activity;

    InputFocusListener(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing.
        if (hasFocus) {
            this.activity.getWindow().setSoftInputMode(16);
            if (this.activity.functionPanelVisible) {
                this.activity.hideFunctionPanel();
            }
            this.activity.messageInput.postDelayed(new FocusDelayRunnable(this), 200);
        }
    }
}
