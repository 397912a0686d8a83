/*
 * Runnable that, when run, finds the view with id iv_new_tool_red_spot in the activity and makes
 * it INVISIBLE, so it keeps its space in the layout.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.mass.relationship.R;

class NativeChatDetailActivity$18 implements Runnable {
    final /* synthetic */ NativeChatDetailActivity this$0;

    NativeChatDetailActivity$18(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    public void run() {
        this.this$0.findViewById(R.id.iv_new_tool_red_spot).setVisibility(View.INVISIBLE);
    }
}
