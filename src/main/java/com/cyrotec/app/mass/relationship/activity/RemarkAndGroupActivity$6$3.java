package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

/**
 * Callback for the alias request sent alongside the phone book add. A status error only shows a
 * toast, so whether the screen closes depends only on the phone book result.
 */
class RemarkAndGroupActivity$6$3 extends APICallback {
    final /* synthetic */ RemarkAndGroupActivity$6 clickListener;

    RemarkAndGroupActivity$6$3(RemarkAndGroupActivity$6 outer) {
        this.clickListener = outer;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse iapiResponse) {
        if (iapiResponse.isStatusError()) {
            ToastUtil.show("设置备注失败，请重试");
        }
    }

    @Override
    public void failedResponse(int statuscode, String content, Header[] headers) {
        super.failedResponse(statuscode, content, headers);
    }
}
