/*
 * Finishes the phone book add on the UI thread. If the add succeeded it notifies the remark
 * listener, stores the typed alias and description as saved, returns them with an OK result and
 * closes the screen; a failed add only closes the progress dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import com.cyrotec.app.util.ToastUtil;

class RemarkAndGroupActivity$6$2$1 implements Runnable {
    final /* synthetic */ RemarkAndGroupActivity$6$2 phoneBookCallback;
    final /* synthetic */ boolean result;

    RemarkAndGroupActivity$6$2$1(RemarkAndGroupActivity$6$2 outer, boolean result) {
        this.phoneBookCallback = outer;
        this.result = result;
    }

    @Override
    public void run() {
        // This is the only place the add path closes the dialog, because the alias request sent
        // alongside it never does.
        this.phoneBookCallback.clickListener.activity.dismissProgressDialog();
        if (this.result) {
            ToastUtil.show("成功添加联系人");
            if (RemarkAndGroupActivity.remarkChangedListener != null) {
                RemarkAndGroupActivity.remarkChangedListener.onRemarkChanged();
            }
            this.phoneBookCallback.clickListener.activity.savedDescription = this.phoneBookCallback.clickListener.activity.description;
            this.phoneBookCallback.clickListener.activity.savedAlias = this.phoneBookCallback.clickListener.activity.alias;
            // The extras and result code are the same as on the direct alias save, so callers can
            // handle both paths alike.
            Intent intent = new Intent();
            intent.putExtra("alias", this.phoneBookCallback.clickListener.activity.alias);
            intent.putExtra("discription", this.phoneBookCallback.clickListener.activity.description);
            this.phoneBookCallback.clickListener.activity.getHostActivity().setResult(-1, intent);
            this.phoneBookCallback.clickListener.activity.finish();
        }
    }
}
