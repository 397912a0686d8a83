/*
 * Shows the chat screen by placing a message-tab fragment in the fl_chat_content container.
 * onCreate only sets the layout; makeData puts the fragment in, and onNewIntent calls it after
 * storing the new intent. Activity results go on to whatever fragment sits in that container. The
 * package-holder getter returns null and the setter keeps nothing.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.pluginConnector.PackageHolder;
import com.cyrotec.app.mass.pluginConnector.interfaces.IPluginFragmentContext;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.fragment.MessageTabFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;

@PageName(value = "物流聊一聊|物流聊一聊界面")
@PageID(value = "page_native_chat")
public class NativeChatActivity extends YmtPluginActivity implements IPluginFragmentContext {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
    }

    protected void makeData() {
        showMessageTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first so later getIntent calls return this intent rather than the one that
        // started the activity.
        setIntent(intent);
        makeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pages opened by a tab (the remark page) answer here; the tab page hands the result on.
        Fragment tabs = getSupportFragmentManager().findFragmentById(R.id.fl_chat_content);
        if (tabs != null) {
            tabs.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public PackageHolder getPackageHolder() {
        return null;
    }

    @Override
    public void setPackageHolder(PackageHolder packageHolder) {

    }

    @Override
    public void onBackPressed(View view) {
        super.onBackPressed(view);
    }

    private void showMessageTab() {
        // Replace swaps out any tab page already shown; allowing state loss lets the commit go
        // through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_chat_content, new MessageTabFragment()).commitAllowingStateLoss();
    }

}
