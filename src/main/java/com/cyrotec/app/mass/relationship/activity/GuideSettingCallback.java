/*
 * Handles the guide-setting API reply for the chat page: on a good response it may reset the two
 * stored guide-click counters to 0 and may show the guide dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;

class GuideSettingCallback extends APICallback<UserCenterApi.IMentryResponse> {
    final NativeChatDetailActivity activity;

    GuideSettingCallback(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override // com.cyrotec.app.mass.pluginConnector.APICallback
    public void completedResponse(IAPIRequest request, UserCenterApi.IMentryResponse response) {
        if (response != null && !response.isStatusError() && response != null) {
            // The reset and tip flags are checked independently, so one reply can both clear the
            // counters and show the dialog, or do neither.
            if (response.data.reset) {
                RelationshipApp.getPluginPrefrs().save("click_go_guide_setting", 0);
                RelationshipApp.getPluginPrefrs().save("click_ignore_guide_setting", 0);
            }
            if (response.data.tip) {
                this.activity.showGuideDialog();
            }
        }
    }
}
