/*
 * Response callback for the daily-recommend request: it always dismisses the progress dialog first
 * and marks the activity restricted on status 2993 or 2994. On success it fills the title, the
 * tips and the user list from the response.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.Html;
import android.text.TextUtils;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.PhoneBookUserEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;

import java.util.ArrayList;

class DailyRecommendUserListActivity$1 extends APICallback {
   final DailyRecommendUserListActivity activity;

   DailyRecommendUserListActivity$1(DailyRecommendUserListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void completedResponse(IAPIRequest request, IAPIResponse response) {
      DialogHelper.dismissProgressDialog();
      if(response == null || response.isStatusError()) {
         if(response != null) {
            // The cast assumes the request was a DailyRecommendUserListRequest. After either
            // status, the next onResume finishes the page instead of fetching when the user is not
            // logged in.
            UserCenterApi.DailyRecommendUserListResponse res = (UserCenterApi.DailyRecommendUserListResponse)response;
            if(res.getStatus() == 2993 || res.getStatus() == 2994) {
               this.activity.isRestricted = true;
            }
         }

      } else {
         UserCenterApi.DailyRecommendUserListResponse res = (UserCenterApi.DailyRecommendUserListResponse)response;
         if(!TextUtils.isEmpty(res.getTitle())) {
            this.activity.setTitleText(res.getTitle());
         }

         if(!TextUtils.isEmpty(res.getDesc())) {
            this.activity.tipsView.setText(Html.fromHtml(res.getDesc()));
         }

         // The list is cleared before adding, so an empty or null result leaves zero users and the
         // adapter is updated with an empty list.
         this.activity.users.clear();
         ArrayList<PhoneBookUserEntity> result = res.getResult();
         if(result != null && result.size() > 0) {
            this.activity.users.addAll(result);
         }

         this.activity.adapter.updateData(this.activity.users);
      }
   }
}
