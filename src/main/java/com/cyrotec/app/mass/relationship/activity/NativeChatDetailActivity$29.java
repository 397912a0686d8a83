/*
 * API callback for adding a quick message. Both outcomes dismiss the progress dialog. On a
 * successful response it saves the returned quick-message list to RelationshipPrefrences on an
 * RxJava io thread. It then clears the input, refreshes the quick messages, and switches from the
 * add form back to the list.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipPrefrences;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

import org.apache.http.Header;

import rx.Observable;
import rx.schedulers.Schedulers;

class NativeChatDetailActivity$29 extends APICallback {
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$29(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }


    public void completedResponse(IAPIRequest iAPIRequest, IAPIResponse iAPIResponse) {
        this.activity.dismissProgressDialog();
        if (!iAPIResponse.isStatusError()) {
            NativeChatApi.QuickMessageAddResponse quickMessageAddResponse = (NativeChatApi.QuickMessageAddResponse) iAPIResponse;
            // A null res skips the save, but the input and the layouts are still reset.
            if (quickMessageAddResponse.res != null) {
                // persist the returned quick messages off the main thread
                Observable.just(null).map(o -> {
                    RelationshipPrefrences.getInstance().saveQuickMessages(
                            quickMessageAddResponse.res);
                    return null;
                }).subscribeOn(Schedulers.io()).subscribe();
            }
            this.activity.quickMessageEdit.setText("");
            this.activity.refreshQuickMessages();
            this.activity.quickMessageLayout.setVisibility(View.VISIBLE);
            this.activity.addQuickMessageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failedResponse(int i, String str, Header[] headerArr) {
        // Keeps the base class's failure handling and only adds dismissing the dialog, so the add
        // form stays open with its text.
        super.failedResponse(i, str, headerArr);
        this.activity.dismissProgressDialog();
    }
}
