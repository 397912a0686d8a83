/*
 * Loads the contact's stored remark and description into the screen's inputs and records them as
 * the saved values; a failed request only closes the progress dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

import org.apache.http.Header;

/**
 * Fills the inputs from the server's stored remark and description, which become the saved values.
 */
class RemarkAndGroupActivity$7 extends APICallback {
    final /* synthetic */ RemarkAndGroupActivity activity;

    RemarkAndGroupActivity$7(RemarkAndGroupActivity activity) {
        this.activity = activity;
    }

    public void completedResponse(IAPIRequest request, IAPIResponse iapiResponse) {
        this.activity.dismissProgressDialog();
        // The request must produce this response type, or the cast throws.
        NativeChatApi.CheckCollectSupplyShopResponse response = (NativeChatApi.CheckCollectSupplyShopResponse) iapiResponse;
        if (response.result != null) {
            // An empty stored remark leaves the alias input and the title as they were, while a
            // non-empty one fills both.
            if (!TextUtils.isEmpty(response.result.remark)) {
                this.activity.remarkInput.setText(response.result.remark);
                this.activity.setTitleText(response.result.remark);
            }
            // The description is always written, even when it is empty.
            this.activity.descriptionInput.setText(response.result.depiction);
            // The saved values are read back from the inputs and trimmed. A stored remark " Ann "
            // shows with its spaces but is saved as "Ann", and when the stored remark is empty
            // savedAlias takes whatever the input already held.
            this.activity.savedAlias = this.activity.remarkInput.getText().toString().trim();
            this.activity.savedDescription = this.activity.descriptionInput.getText().toString().trim();
        }
    }

    @Override
    public void failedResponse(int statuscode, String content, Header[] headers) {
        super.failedResponse(statuscode, content, headers);
        this.activity.dismissProgressDialog();
    }
}
