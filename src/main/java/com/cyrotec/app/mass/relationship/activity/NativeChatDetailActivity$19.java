/*
 * Global layout listener that measures the soft keyboard height and sizes the activity's function
 * panel to match. On each layout pass until softInputMeasured is set, it takes the root view
 * height minus the bottom of the visible window frame as the keyboard height, grows the panel to
 * it and records whether the keyboard is shown.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.cyrotec.app.mass.relationship.RelationshipPrefrences;

import rx.Observable;
import rx.schedulers.Schedulers;

class NativeChatDetailActivity$19 implements ViewTreeObserver.OnGlobalLayoutListener {
    final /* synthetic */ NativeChatDetailActivity this$0;
    final /* synthetic */ Rect val$rect;
    final /* synthetic */ View val$view;

    NativeChatDetailActivity$19(NativeChatDetailActivity nativeChatDetailActivity, View view, Rect rect) {
        this.this$0 = nativeChatDetailActivity;
        this.val$view = view;
        this.val$rect = rect;
    }

    public void onGlobalLayout() {
        // After one difference above 100 has been seen, every later layout returns here, so
        // keyboardShown is no longer updated by this listener.
        if (this.this$0.softInputMeasured) {
            return;
        }

        this.val$view.getWindowVisibleDisplayFrame(this.val$rect);
        // 输入法高度 = 整个布局高度 - 可显示区域高度
        final int screenHeight = this.val$view.getRootView().getHeight();
        // Example: root height 1920 and visible bottom 1100 give 820; with the keyboard closed the
        // two are close and the difference stays small.
        final int heightDiff = screenHeight - (this.val$rect.bottom);
        // The panel only grows: a difference below the current functionPanelHeight, such as one
        // with the keyboard closed, leaves the height unchanged.
        if (heightDiff >= this.this$0.functionPanelHeight) {
            if (heightDiff > 100) {
                // Differences of 100 or less are not saved; larger ones are written on the io
                // scheduler so the preference write runs off the layout callback.
                Observable.just(null).map((config) -> {
                    RelationshipPrefrences.getInstance().setSoftInputHeight(heightDiff);
                    return null;
                }).subscribeOn(Schedulers.io()).subscribe();
            }
            this.this$0.functionPanelHeight = heightDiff;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.this$0.functionLayout.getLayoutParams();
            params.height = (this.this$0.functionPanelHeight);
            this.this$0.functionLayout.setLayoutParams(params);
        }
        // The same 100 threshold decides both whether the measurement is final and whether the
        // keyboard counts as shown.
        if (heightDiff > 100) {
            this.this$0.softInputMeasured = true;
            this.this$0.keyboardShown = true;
        } else {
            this.this$0.keyboardShown = false;
        }
    }
}
