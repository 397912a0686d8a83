/*
 * Response callback for the check-collect-supply-shop request that refreshes the chat screen from
 * the answer. On success it dismisses the progress dialog, shows or hides the contact icon and its
 * divider by call_info, copies remark, description and avatar URL from result into the activity
 * and the cached conversation, saves that conversation through RxDao, then updates alias, title,
 * description and avatar. On failure it runs the base handling and dismisses the dialog.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.util.RxDao;

import org.apache.http.Header;

class NativeChatDetailActivity$21 extends APICallback<NativeChatApi.CheckCollectSupplyShopResponse> {
    final /* synthetic */ NativeChatDetailActivity this$0;

    NativeChatDetailActivity$21(NativeChatDetailActivity nativeChatDetailActivity) {
        this.this$0 = nativeChatDetailActivity;
    }

    @Override
    public void completedResponse(IAPIRequest iAPIRequest, NativeChatApi.CheckCollectSupplyShopResponse checkCollectSupplyShopResponse) {
        this.this$0.dismissProgressDialog();
        // A non-null call_info alone decides whether the icon shows; each success sets a new
        // listener, replacing any earlier one.
        if (checkCollectSupplyShopResponse.call_info != null) {
            this.this$0.contactIcon.setVisibility(View.VISIBLE);
            this.this$0.findViewById(R.id.iv_divider).setVisibility(View.VISIBLE);
            this.this$0.contactIcon.setOnClickListener(new NativeChatDetailActivity$21$1(this));
        } else {
            this.this$0.contactIcon.setVisibility(View.GONE);
            this.this$0.findViewById(R.id.iv_divider).setVisibility(View.GONE);
        }
        if (checkCollectSupplyShopResponse.result != null) {
            // These fields take the result's values even when null or empty; only the
            // conversation's icon URL is guarded by an empty check below.
            this.this$0.remark = checkCollectSupplyShopResponse.result.remark;
            this.this$0.description = checkCollectSupplyShopResponse.result.depiction;
            this.this$0.peerIconUrl = checkCollectSupplyShopResponse.result.avatar_img;
            // getConversation is looked up again for each setter; when no conversation exists for
            // dialogId, both the updates and the upsert are skipped.
            if (YmtChatManager.getInstance().getConversation(this.this$0.dialogId) != null) {
                YmtChatManager.getInstance().getConversation(this.this$0.dialogId).setRemark(this.this$0.remark);
                YmtChatManager.getInstance().getConversation(this.this$0.dialogId).setDescription(this.this$0.description);
                if (!TextUtils.isEmpty(this.this$0.peerIconUrl)) {
                    YmtChatManager.getInstance().getConversation(this.this$0.dialogId).setPeer_icon_url(this.this$0.peerIconUrl);
                }
                // The upsert fetches the conversation again when the Dao arrives, so it saves the
                // state at that moment; errors are only printed.
                RxDao.create(IConversionOp.class).subscribe((op) -> {
                    op.upsert(YmtChatManager.getInstance().getConversation(this.this$0.dialogId));
                }, (e) -> {
                    e.printStackTrace();
                });
            }
        }
        // An empty remark leaves alias and title unchanged; when result is null, the remark the
        // activity already had is shown.
        if (!TextUtils.isEmpty(this.this$0.remark)) {
            this.this$0.aliasText.setText(this.this$0.remark);
            this.this$0.setTitleText(this.this$0.remark);
        }
        if (!TextUtils.isEmpty(this.this$0.description)) {
            this.this$0.descriptionText.setText(this.this$0.description);
        }
        // Runs on every success, whether or not an avatar URL arrived.
        this.this$0.refreshAvatar();
    }

    @Override
    public void failedResponse(int code, String message, Header[] headers) {
        // The base handling runs before the dialog is dismissed.
        super.failedResponse(code, message, headers);
        this.this$0.dismissProgressDialog();
    }
}
