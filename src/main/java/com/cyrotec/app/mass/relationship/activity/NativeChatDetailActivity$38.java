/*
 * Callback for a request answered with a NativeChatApi.GetYunXinIdResponse. On completion it
 * copies the first returned yid into the static NativeChatDetailActivity.yunXinId, which the call
 * listeners $35 and $37 later put in their route strings. Nothing is written when the response,
 * its payload or its list is null, when the status is an error, or when the list is empty, so the
 * previous value stays.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;

    class NativeChatDetailActivity$38 implements IAPICallback<NativeChatApi.GetYunXinIdResponse> {


        NativeChatDetailActivity$38(NativeChatDetailActivity nativeChatDetailActivity) {
            this.activity = nativeChatDetailActivity;
        }

        public void completedResponse(IAPIRequest request, DataResponse response) {
            if (response != null) {
                NativeChatApi.GetYunXinIdResponse getYunXinIdResponse = (NativeChatApi.GetYunXinIdResponse) response.responseData;
                if (getYunXinIdResponse != null && !getYunXinIdResponse.isStatusError() && getYunXinIdResponse.data != null && getYunXinIdResponse.data.size() > 0) {
                    // Only the first entry is used; any further entries are ignored.
                    NativeChatDetailActivity.yunXinId = getYunXinIdResponse.data.get(0).yid;
                }
            }

        }

        /**
         * Left empty; only completedResponse acts on the result.
         */
        public void receivedResponse(IAPIRequest request, DataResponse response) {

        }

        final NativeChatDetailActivity activity;
    }
