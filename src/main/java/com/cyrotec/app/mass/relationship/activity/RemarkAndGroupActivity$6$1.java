/*
 * Handles the server's reply to the alias request sent for a contact already in the phone book. On
 * success it notifies the static remark listener, marks the sent alias and description as saved,
 * and hands them back to the caller as an OK result before finishing.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * Handles the reply to saving an alias for a contact already in the phone book. The progress dialog
 * closes on every outcome; only a reply without a status error closes the screen.
 */
class RemarkAndGroupActivity$6$1 extends APICallback {
    final /* synthetic */ RemarkAndGroupActivity$6 clickListener;

    RemarkAndGroupActivity$6$1(RemarkAndGroupActivity$6 outer) {
        this.clickListener = outer;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse iapiResponse) {
        this.clickListener.activity.dismissProgressDialog();
        // A status error falls through quietly: no toast and nothing saved, so the user only sees
        // the dialog close.
        if (!iapiResponse.isStatusError()) {
            ToastUtil.show("已更新备注");
            if (RemarkAndGroupActivity.remarkChangedListener != null) {
                RemarkAndGroupActivity.remarkChangedListener.onRemarkChanged();
            }
            // Copies the values just sent into the saved fields, so the screen's saved state
            // matches what the server accepted before it closes.
            this.clickListener.activity.savedDescription = this.clickListener.activity.description;
            this.clickListener.activity.savedAlias = this.clickListener.activity.alias;
            Intent intent = new Intent();
            // Receivers must read these extras under exactly these key strings as written.
            intent.putExtra("alias", this.clickListener.activity.alias);
            intent.putExtra("discription", this.clickListener.activity.description);
            // -1 is Activity.RESULT_OK, and the result goes to the activity returned by
            // getHostActivity rather than to this object.
            this.clickListener.activity.getHostActivity().setResult(-1, intent);
            this.clickListener.activity.finish();
        }
    }

    @Override
    public void failedResponse(int statuscode, String content, Header[] headers) {
        // After the base class handling only the dialog closes; the screen stays open and the
        // typed text is kept.
        super.failedResponse(statuscode, content, headers);
        this.clickListener.activity.dismissProgressDialog();
    }
}
