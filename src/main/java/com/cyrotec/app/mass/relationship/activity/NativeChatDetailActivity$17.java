/*
 * Animation listener that sets the activity's remark panel to GONE only when the animation ends,
 * so the panel stays in the layout while it animates; start and repeat do nothing.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;
import android.view.animation.Animation;

class NativeChatDetailActivity$17 implements Animation.AnimationListener {
    final /* synthetic */ NativeChatDetailActivity this$0;

    NativeChatDetailActivity$17(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    public void onAnimationStart(Animation animation) {

    }

    public void onAnimationEnd(Animation animation) {
        this.this$0.remarkPanel.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation) {

    }
}
