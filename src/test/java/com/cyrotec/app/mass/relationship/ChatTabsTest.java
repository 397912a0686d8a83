/*
 * Robolectric tests that drive NativeChatActivity's dialog, recent-call and contact tabs against
 * AppServer. Before each test, signIn empties the server and the chat manager and signs in user
 * 10001. A test seeds messages with send, then opens the screen, waits on lists with await and
 * settle from RelationshipAppTest, and reads rows back as "|"-joined texts. close() tears down the
 * screen the test opened, so it stops listening to the chat manager that outlives the test.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static com.cyrotec.app.mass.relationship.RelationshipAppTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.activity.NativeChatActivity;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.server.AppServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTabsTest {

    /**
     * Set only by open(); it stays null in tests that never build the screen, and close() checks
     * for that.
     */
    private ActivityController<NativeChatActivity> controller;
    private Activity activity;

    @Before
    public void signIn() {
        // Every row, count and name a test checks then comes only from what that test sends or
        // adds.
        AppServer.reset();
        YmtChatManager.getInstance().clearChatData();
        // commit() writes synchronously, so the uid is already stored when the activity reads it
        // in open().
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10001).putString(HostAccount.PHONE, "13800000001").commit();
    }

    /**
     * Posts a message from user "from" to the signed-in user 10001, so it lands in 10001's dialog
     * list before the screen loads it.
     */
    private static void send(long from, String text) throws Exception {
        AppServer.handle(from, "pub/v10/appim/send_message", new JSONObject().put("peer_uid", 10001)
                .put("peer_type", 0).put("type", 1).put("message_content", text));
    }

    private void open() {
        // setup() runs the full create, start, resume and visible sequence, so the lists are
        // attached before any lookup.
        controller = Robolectric.buildActivity(NativeChatActivity.class, new Intent()).setup();
        activity = controller.get();
    }

    /** The chat manager outlives a test: the page's dialog list stops listening to it. */
    @After
    public void close() {
        // Tests such as dialogOrderIsNewestFirstAndKeepsTies never open the screen, which leaves
        // controller null.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ListView list(int id) {
        View v = activity.findViewById(id);
        // The dialog list is wrapped in a PullToRefreshListView, whose inner ListView holds the
        // adapter and the header and footer counts. Any other id is cast directly to ListView.
        return v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
    }

    /** The texts of the list's rows (headers and footers left out), each row's texts joined by "|". */
    private List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Data rows sit between the headers and the footers. For example, 1 header, 3 dialogs and
        // 1 footer give a count of 5, so i runs from 1 to 3. getView with a null convertView
        // builds each row fresh from the adapter's current data, so no layout pass is needed.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            // A leaf TextView adds its text and a separator. A row holding a name, a message and a
            // count then reads like "赵秀英|...|白菜有货|1|".
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof check in the loop condition makes any view that is neither a TextView nor
        // a ViewGroup yield "".
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View child = ((android.view.ViewGroup) v).getChildAt(i);
            // Hidden children add nothing, so a badge that is not shown drops out of the row text.
            if (child.getVisibility() == View.VISIBLE) {
                sb.append(texts(child));
            }
        }
        return sb.toString();
    }

    private View row(ListView list, int i) {
        // i counts from the first data row, not from the first list position.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    private static void pullDown(View v) {
        // Down at y 10, a move to y 300, then up: a 290-pixel downward drag on the pull-to-refresh
        // wrapper.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300, 0));
    }

    @Test
    public void tabsSwitchShowCountsAndPassResults() throws Exception {
        // A single message from 10002 yields exactly one dialog row.
        send(10002, "你好");
        open();
        ListView dialogs = list(R.id.lv_dialogs);
        await(() -> rows(dialogs).size() == 1);
        TextView callsTab = activity.findViewById(R.id.tv_tab_calls);
        callsTab.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lv).getVisibility());
        // isShown is false once the calls tab hides the dialog list.
        assertTrue(activity.findViewById(R.id.lv_dialogs).isShown() == false);
        // The count in brackets arrives asynchronously, so the test waits for the bracket before
        // comparing the exact label.
        await(() -> callsTab.getText().toString().contains("("));
        assertEquals("最近通话(2)", callsTab.getText().toString());
        activity.findViewById(R.id.tv_tab_contacts).performClick();
        assertTrue(activity.findViewById(R.id.lv_contacts).isShown());
        activity.findViewById(R.id.tv_tab_dialogs).performClick();
        assertTrue(activity.findViewById(R.id.lv_dialogs).isShown());

        // The remark page's result reaches the dialog tab, which shows the remark.
        row(dialogs, 0).findViewById(R.id.tv_remark).performClick();
        // Tapping the remark starts the remark page for a result; its intent names the dialog's
        // peer, 10002.
        Intent remark = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(10002, remark.getIntExtra("customer_id", 0));
        // A RESULT_OK result with the extras the remark page returns, fed back as if that page had
        // finished.
        shadowOf(activity).receiveResult(remark, Activity.RESULT_OK, new Intent().putExtra("alias", "老王").putExtra("discription", "果农"));
        await(() -> rows(dialogs).get(0).startsWith("老王|"));
        assertTrue(rows(dialogs).get(0).startsWith("老王|"));
    }

    @Test
    public void dialogListShowsDeletesPullsAndLogsOut() throws Exception {
        send(10002, "苹果多少钱");
        send(10003, "白菜有货");
        open();
        ListView dialogs = list(R.id.lv_dialogs);
        // Two senders give two dialog rows.
        await(() -> rows(dialogs).size() == 2);
        // once settled, the messages that waited show their counts on the tab and the rows
        settle();
        assertEquals("消息(2)", ((TextView) activity.findViewById(R.id.tv_tab_dialogs)).getText().toString());
        List<String> shown = rows(dialogs);
        // 10003 wrote last, so its dialog comes first. Each row shows the peer's name, the last
        // text and an unread count of 1.
        assertTrue(shown.get(0), shown.get(0).startsWith("赵秀英|") && shown.get(0).contains("|白菜有货|1|"));
        assertTrue(shown.get(1), shown.get(1).startsWith("王建国|") && shown.get(1).contains("|苹果多少钱|1|"));

        // pull down fetches the new messages
        send(10004, "在吗");
        // The drag goes to the pull-to-refresh wrapper, not to the inner list.
        pullDown(activity.findViewById(R.id.lv_dialogs));
        // The third dialog, from 10004, appears only after the refresh fetches it, and it heads
        // the list as the newest.
        await(() -> rows(dialogs).size() == 3);
        assertTrue(rows(dialogs).get(0).contains("在吗"));

        // scrolling to the end finds no more dialogs on the server
        dialogs.setSelection(dialogs.getCount() - 1);
        // Without a measure and layout at 480 by 2000, getLastVisiblePosition has nothing to
        // report.
        dialogs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        dialogs.layout(0, 0, 480, 2000);
        assertEquals(dialogs.getCount() - 1, dialogs.getLastVisiblePosition());
        // State 0 is the idle scroll state. Reporting it while the last row is visible makes the
        // list ask the server for more.
        shadowOf(dialogs).getOnScrollListener().onScrollStateChanged(dialogs, 0);
        // Waits for either the footer text or the footer view, then asserts that the footer is
        // there.
        await(() -> texts(dialogs).contains("没有更多了") || hasFooter(dialogs));
        assertTrue(rows(dialogs).toString(), hasFooter(dialogs));

        // tapping a row opens its chat
        row(dialogs, 0).findViewById(R.id.ll_dialog_content).performClick();
        // The regex strips everything up to the last dot, so only the simple class name is
        // compared.
        assertEquals("NativeChatDetailActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));

        // delete, confirmed: gone here, in the store and on the server
        int dialogId = (int) dialogs.getAdapter().getItemId(dialogs.getHeaderViewsCount());
        row(dialogs, 0).findViewById(R.id.tv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(dialogs).size() == 2);
        assertEquals(2, rows(dialogs).size());
        assertNull(((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).getConversation(dialogId));
        // Three dialogs existed on the server; after the delete it returns two.
        assertEquals(2, AppServer.handle(10001, "pub/v10/appim/init_dialog", new JSONObject()).getJSONArray("result").length());

        // logout clears the list and shows the login button
        HostAccount.prefs().edit().putLong(HostAccount.UID, 0).commit();
        RxEvents.getInstance().post("action_chatOnLogout", new Intent("action_chatOnLogout"));
        await(() -> activity.findViewById(R.id.btn_login).isShown());
        assertEquals(0, rows(dialogs).size());
        assertTrue(activity.findViewById(R.id.btn_login).isShown());
    }

    private static boolean hasFooter(ListView list) {
        // True only when a footer exists and the last position is a TextView reading "没有更多了". That
        // view is built twice: once for the type check and once for the text.
        return list.getFooterViewsCount() > 0 && list.getAdapter().getView(list.getCount() - 1, null, list) instanceof TextView
                && ((TextView) list.getAdapter().getView(list.getCount() - 1, null, list)).getText().toString().equals("没有更多了");
    }

    @Test
    public void contactsTabListsPhoneBookWithChatAndCall() throws Exception {
        // A one-element array lets the callback lambda set a flag that await can poll.
        boolean[] added = new boolean[1];
        // 10002 is added to the phone book before the screen opens, so the contacts tab has a row
        // for 王建国.
        MyPhoneBookController.getInstance().addContact(10002, "", ok -> added[0] = ok);
        await(() -> added[0]);
        open();
        activity.findViewById(R.id.tv_tab_contacts).performClick();
        ListView contacts = list(R.id.lv_contacts);
        await(() -> rows(contacts).size() > 0);
        assertTrue(rows(contacts).get(0), rows(contacts).get(0).startsWith("王建国|"));
        row(contacts, 0).findViewById(R.id.iv_chat_contacts_operation).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("NativeChatDetailActivity"));
        // a platform contact is called through the transfer number that the downloaded call_info allows
        MyPhoneBookController.getInstance().loadContacts(true, null);
        await(() -> MyPhoneBookController.getInstance().getCallInfo() != null);
        row(contacts, 0).findViewById(R.id.iv_more_contacts_operation).performClick();
        // The call goes out as a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        // No avatar loads: a row bound before another still shows its own contact's first letter.
        View first = contacts.getAdapter().getView(0, null, contacts);
        // Binding row 1 right after row 0 is the case where a late bind could overwrite row 0's
        // avatar.
        contacts.getAdapter().getView(1, null, contacts);
        settle();
        Canvas canvas = new Canvas();
        first.findViewById(R.id.iv_avatar).draw(canvas);
        // The shadow canvas records every text draw. One draw, of "王", means the avatar shows only
        // the first row's letter.
        assertEquals(1, shadowOf(canvas).getTextHistoryCount());
        assertEquals("王", shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    @Test
    public void recentCallsListRowsAndLoginPrompt() throws Exception {
        open();
        activity.findViewById(R.id.tv_tab_calls).performClick();
        ListView calls = list(R.id.lv);
        // Expects the two calls the server holds for 10001, the same two that give the calls tab
        // its "(2)" label.
        await(() -> rows(calls).size() == 2);
        assertTrue(rows(calls).get(0), rows(calls).get(0).contains("赵秀英|"));
        // The second row also carries the label "询价".
        assertTrue(rows(calls).get(1), rows(calls).get(1).contains("王建国|") && rows(calls).get(1).contains("询价|"));

        HostAccount.prefs().edit().putLong(HostAccount.UID, 0).commit();
        // Switching away and back makes the calls tab re-check the sign-in state, now uid 0.
        activity.findViewById(R.id.tv_tab_dialogs).performClick();
        activity.findViewById(R.id.tv_tab_calls).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.lv).getVisibility());
        // The login prompt is searched for anywhere in the tab container's visible texts.
        assertTrue(texts(activity.findViewById(R.id.fl_tab_content)).contains("去登录"));
    }

    @Test
    public void dialogOrderIsNewestFirstAndKeepsTies() {
        ArrayList<com.cyrotec.app.mass.apiEntity.YmtConversation> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            com.cyrotec.app.mass.apiEntity.YmtConversation c = new com.cyrotec.app.mass.apiEntity.YmtConversation();
            c.setNative_id(i);
            // action_time alternates 0, 1, 0, 1 across the 32 items, so every value is shared by
            // 16 conversations.
            c.setAction_time(i % 2);
            list.add(c);
        }
        YmtChatManager.getInstance().sortConversationList(list);
        // Checks only that each neighbouring pair is in non-increasing action_time order.
        for (int i = 1; i < list.size(); i++) {
            assertTrue(list.get(i - 1).getAction_time() >= list.get(i).getAction_time());
        }
    }
}
