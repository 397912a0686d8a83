/*
 * Covers the alias page and the remark-and-group page for account 10001 editing peer 10002,
 * checking both the result each page returns and what the in-process server stores. Each test
 * resets the server, clears YmtChatManager's chat data and signs in as 10001. Pages are driven by
 * clicks and back presses, and await polls until a save has finished the page. stored() then reads
 * the server's record for the peer.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity;
import com.cyrotec.app.mass.relationship.activity.SetAliasActivity;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.server.AppServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemarkAliasTest {

    @Before
    public void signIn() {
        AppServer.reset();
        // YmtChatManager is a singleton that outlives each test, so chat data from earlier tests
        // is cleared.
        YmtChatManager.getInstance().clearChatData();
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10001).commit();
    }

    /** What the server keeps for account 10001 about peer: result {remark, depiction}, is_collected. */
    private static JSONObject stored(long peer) {
        // The checked JSONException from building the request is rethrown unchecked, so stored()
        // declares none.
        try {
            return AppServer.handle(10001, "uc/collect/appinfo/Checkcollect.json", new JSONObject().put("key", peer));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void setAliasPageSavesAliasAndKeepsFollow() throws Exception {
        // 10002 is put in the phone book before the page opens; with the intent's "1" the follow
        // box starts checked, and saving leaves is_collected true.
        boolean[] added = {false};
        MyPhoneBookController.getInstance().addContact(10002, "", ok -> added[0] = ok);
        await(() -> added[0]);
        Intent intent = SetAliasActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "10002", "1", "Li");
        SetAliasActivity page = Robolectric.buildActivity(SetAliasActivity.class, intent).setup().get();
        assertEquals("Li", page.et_alias.getText().toString());
        assertTrue(((CheckBox) page.findViewById(R.id.cb_focus)).isChecked());

        // An alias of spaces only is rejected with remark_toast_2 and the page stays open.
        page.et_alias.setText("   ");
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals(page.getString(R.string.remark_toast_2), ShadowToast.getTextOfLatestToast());

        page.et_alias.setText("Boss Li");
        // Back with an unsaved change asks first instead of finishing; the negative button closes
        // the question and editing goes on.
        page.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing() && !page.isFinishing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        page.et_comments.setText("buys apples");
        page.findViewById(R.id.btn_commit).performClick();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The result intent uses the keys "alias" and "discription" as spelled, while the server
        // stores the same values as remark and depiction.
        assertEquals("Boss Li", shadowOf(page).getResultIntent().getStringExtra("alias"));
        assertEquals("buys apples", shadowOf(page).getResultIntent().getStringExtra("discription"));
        JSONObject result = stored(10002).getJSONObject("result");
        assertEquals("Boss Li", result.getString("remark"));
        assertEquals("buys apples", result.getString("depiction"));
        assertTrue(stored(10002).getBoolean("is_collected"));
    }

    @Test
    public void remarkPageLoadsSavesAndAddsToPhoneBook() throws Exception {
        // The server is seeded with a remark and description, so the page has existing values to
        // load.
        AppServer.handle(10001, "uc/collect/appinfo/addremark.json", new JSONObject()
                .put("remark_customer_id", 10002).put("remarks", "Old").put("depiction", "d"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent comes from PluginWorkHelper, so the page is started the same way the app
        // starts it.
        PluginWorkHelper.goRemarkAndGroupPageForResult(host, 10002, "Li", false, 10);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        RemarkAndGroupActivity page = Robolectric.buildActivity(RemarkAndGroupActivity.class, intent).setup().get();
        EditText remark = (EditText) page.findViewById(R.id.et_remark);
        EditText description = (EditText) page.findViewById(R.id.et_description);
        // The fields are filled after the page asks the server, so the test waits for the remark
        // to arrive.
        await(() -> remark.length() > 0);
        assertEquals("Old", remark.getText().toString());
        assertEquals("d", description.getText().toString());

        // Back with nothing changed finishes at once without asking.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // Each later instance is built from the same intent, so each one reloads the server's
        // current values.
        page = Robolectric.buildActivity(RemarkAndGroupActivity.class, intent).setup().get();
        EditText remark2 = (EditText) page.findViewById(R.id.et_remark);
        await(() -> remark2.length() > 0);

        // An empty remark is rejected with the same toast as a blank alias.
        remark2.setText("");
        page.getRightBtn().performClick();
        assertEquals(page.getString(R.string.remark_toast_2), ShadowToast.getTextOfLatestToast());

        remark2.setText("New");
        // After an edit, back asks instead of finishing, and the negative button leaves the page
        // open.
        page.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing() && !page.isFinishing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(page.isFinishing());

        // 10002 is not yet in the phone book, so this save also adds it: is_collected turns true,
        // and the progress dialog is closed when the page finishes.
        page.getRightBtn().performClick();
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("New", shadowOf(page).getResultIntent().getStringExtra("alias"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("New", stored(10002).getJSONObject("result").getString("remark"));
        assertTrue(stored(10002).getBoolean("is_collected"));

        // Now in the phone book: saving goes the direct way, and its progress dialog closes too.
        page = Robolectric.buildActivity(RemarkAndGroupActivity.class, intent).setup().get();
        EditText remark3 = (EditText) page.findViewById(R.id.et_remark);
        await(() -> remark3.length() > 0);
        remark3.setText("Newer");
        // The direct save still returns the new alias and updates the server's remark.
        page.getRightBtn().performClick();
        await(page::isFinishing);
        assertEquals("Newer", shadowOf(page).getResultIntent().getStringExtra("alias"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Newer", stored(10002).getJSONObject("result").getString("remark"));
    }
}
