/*
 * Handles the alias reply when the contact is neither in the phone book nor being added to it.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

class RemarkAndGroupActivity$6$4 extends APICallback {
    final /* synthetic */ RemarkAndGroupActivity$6 clickListener;

    RemarkAndGroupActivity$6$4(RemarkAndGroupActivity$6 outer) {
        this.clickListener = outer;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse iapiResponse) {
        this.clickListener.activity.dismissProgressDialog();
        // On success it shows a toast and finishes without calling setResult or updating the saved
        // values, so the caller gets no alias data back.
        if (!iapiResponse.isStatusError()) {
            ToastUtil.show("设置备注成功，未选分组不加入电话本");
            this.clickListener.activity.finish();
            return;
        }
        // After a status error the screen stays open once the toast is shown, so the alias can be
        // sent again.
        ToastUtil.show("设置备注失败，请重试");
    }

    @Override
    public void failedResponse(int statuscode, String content, Header[] headers) {
        // A transport failure only closes the dialog; this class adds no toast beyond what the
        // base class does.
        super.failedResponse(statuscode, content, headers);
        this.clickListener.activity.dismissProgressDialog();
    }
}
