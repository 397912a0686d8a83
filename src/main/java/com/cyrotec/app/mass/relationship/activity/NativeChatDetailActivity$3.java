/*
 * Touch listener for the chat screen that treats a quick tap or a vertical drag as a request to
 * hide the keyboard and the function panel. It records position and time on press and compares
 * them on release or move.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.MotionEvent;
import android.view.View;

class NativeChatDetailActivity$3 implements View.OnTouchListener {
    float downX = 0.0f;
    float downY = 0.0f;
    double downTime = 0.0d;
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$3(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 0 is ACTION_DOWN; returning false lets the view's own touch handling still
            // get the gesture.
            case 0:
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.downTime = (double) System.currentTimeMillis();
                return false;
            // Action 1 is ACTION_UP. Example: a release 20 px right and 10 px down after 150 ms
            // counts as a tap and is consumed; after 250 ms it is passed on.
            case 1:
                // a short tap without movement closes keyboard and panel
                if (Math.abs(motionEvent.getX() - this.downX) < 50.0f && Math.abs(motionEvent.getY() - this.downY) < 50.0f && ((double) System.currentTimeMillis()) - this.downTime < 200.0d) {
                    this.activity.hideKeyboard();
                    this.activity.hideFunctionPanel();
                    return true;
                } else {
                    return false;
                }
            // Action 2 is ACTION_MOVE. Vertical travel over 50 px hides both, yet returns false so
            // scrolling continues; horizontal travel alone is ignored.
            case 2:
                if (Math.abs(motionEvent.getY() - this.downY) > 50.0f) {
                    this.activity.hideKeyboard();
                    this.activity.hideFunctionPanel();
                    return false;
                }
                break;
        }
        return false;
    }
}
