/*
 * Hosts a message-center fragment in a fill-fragment layout, with a title and a delete icon that
 * puts the fragment into list-editing mode. The fragment is created and added in onCreate, so
 * onResume and the icon's click handler depend on that order. Results returned to the screen
 * decide whether it stays open.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.YmtNotificationMgr;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment;

/**
 * 我的通知页
 */
@PageName(value = "我的通知|我的通知界面")
@PageID(value = "page_my_message")
public class MyMessageActivity extends RelationshipActivity {

    MessageCenterFragment messageCenterFragment;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fill_fragment);
        setTitleText(RelationshipApp.getInstance().getString(R.string.my_home_item_my_messages));
        getRightImage().setImageResource(R.drawable.icon_delete);
        // The lambda reads the field only when clicked, so assigning the fragment on the next line
        // is soon enough.
        getRightImage().setOnClickListener(v -> messageCenterFragment.editMsgList());
        messageCenterFragment = new MessageCenterFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.rl_fill_fragment, messageCenterFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so the fragment is told it is visible
        // each time the screen returns.
        messageCenterFragment.setUserVisibleHint(true);
        YmtNotificationMgr.getInstance().cancelNotification(0);
    }

    public static Intent getIntent2Me(Context context) {
        return createIntent(MyMessageActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1215 can keep the screen open, and then only if the
        // returned extra key_has_verified is true.
        if (resultCode == RESULT_OK && requestCode == 1215) {
            boolean isHasVerified = data.getBooleanExtra("key_has_verified", false);
            if (!isHasVerified) {
                finish();
            }
        } else {
            //没跳成功，或者取消了
            finish();
        }
    }

}
