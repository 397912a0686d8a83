/*
 * Drives the message centre pages under Robolectric against the in-process AppServer. Each test
 * resets the server, signs in by writing a uid to HostAccount prefs, builds MyMessageActivity or
 * TextMessageActivity, then polls with RelationshipAppTest.await until the io work the page
 * started shows up in its list. Rows are read by asking the list adapter for new views, so
 * assertions see the adapter's current data. The polling-message DAO from ImplFactory is checked
 * alongside the UI to confirm that deletes and read marks reach local storage. A reflected
 * server-side set confirms that each tap sends a read acknowledgement.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.activity.DailyRecommendUserListActivity;
import com.cyrotec.app.mass.relationship.activity.MyMessageActivity;
import com.cyrotec.app.mass.relationship.activity.TextMessageActivity;
import com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.server.AppServer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * Read directly in the tests to prove that deletes and read marks were stored, not only drawn
     * on screen.
     */
    private IPollingMsgDao store;

    @Before
    public void setUp() {
        // Reset comes first, so messages deleted or read in an earlier test are back before the
        // store is fetched. Uid 10001 is the default account, whose three seeded messages
        // tapMarksReadAndOpensByAction relies on.
        AppServer.reset();
        store = ImplFactory.getImpl(IPollingMsgDao.class);
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10001).apply();
    }

    /**
     * Reads a field that may be private through reflection; pass null as target for a static
     * field, as is done for the server's acknowledgement set.
     */
    private static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Passes no recycled view, so each call inflates and binds a new row from the adapter's
     * current data, even for positions not laid out on screen.
     */
    private static View row(Activity page, int position) {
        ListView list = page.findViewById(android.R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(Activity page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Builds an upward drag at x 100: down at y 300, moves to 200 and 100, up at 50, all stamped
     * with the same time t. The pull-to-refresh list treats this as a pull from the end, which
     * loads the next page.
     */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void listLoadsMoreMarksReadAndDeletes() throws Exception {
        // 10004 has no messages on the server.
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10004).apply();
        Intent intent = MyMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication());
        MyMessageActivity empty = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        // Uid 10004 has nothing to list, so the no-message prompt shows; tapping delete then only
        // toasts and never opens the edit bar.
        await(() -> empty.findViewById(R.id.tv_no_msg_prompt).getVisibility() == View.VISIBLE);
        empty.getRightImage().performClick();
        assertEquals("没有可删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_edit_msg).getVisibility());

        // 10002 has 21 (the seed's daily market notices, the newest three unread).
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10002).apply();
        // The controller is kept so the page can be paused, resumed and destroyed later in the
        // test.
        org.robolectric.android.controller.ActivityController<MyMessageActivity> controller =
                Robolectric.buildActivity(MyMessageActivity.class, intent).setup();
        MyMessageActivity page = controller.get();
        ListView list = page.findViewById(android.R.id.list);
        // The first page holds 20 of the account's 21 notices, newest first, so row 0 is the
        // newest and row 19 the twentieth.
        await(() -> list.getCount() == 20);
        assertEquals("12月21日苹果行情", rowText(page, 0));
        assertEquals("12月2日苹果行情", rowText(page, 19));
        assertTrue(((TextView) row(page, 0).findViewById(R.id.tv_time)).getText().toString().startsWith("2024-12-2"));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.img_unread_msg_hint).getVisibility());
        // Only the newest three are unread, so row 3 is the first without the hint.
        assertEquals(View.GONE, row(page, 3).findViewById(R.id.img_unread_msg_hint).getVisibility());

        // Selecting the last row and idling the looper scrolls the list to its end before the
        // pull; the gesture then brings in the one remaining notice, 20 to 21.
        list.setSelection(19);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The gesture goes to the pull-to-refresh wrapper, lv_msg, not to the inner list it holds.
        pullUp(page.findViewById(R.id.lv_msg));
        await(() -> list.getCount() == 21);
        assertEquals("12月1日苹果行情", rowText(page, 20));

        // A notification click for message 220 marks it read; the pause-resume cycle lets the page
        // rebind its rows, so row 1 loses its hint while row 0 keeps it.
        page.sendBroadcast(new Intent("com.cyrotec.app.mass.ACTION_NOTIFICATION_CLICKED")
                .putExtra("com.cyrotec.app.mass.EXTRA_CLICK_TYPE", "activity").putExtra("message_id", "220"));
        controller.pause().resume();
        await(() -> row(page, 1).findViewById(R.id.img_unread_msg_hint).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.img_unread_msg_hint).getVisibility());

        // The right image turns on edit mode, which shows the edit bar and a delete checkbox on
        // every row.
        page.getRightImage().performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_edit_msg).getVisibility());
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.cbx_delete).getVisibility());
        // Checking rows 0 and 2 and deleting moves old row 1 to position 0 and old row 3 to
        // position 1. The store drops from 21 to 19, and getMessages(50, 0) asks for up to 50 from
        // the start, so it counts them all.
        row(page, 0).performClick();
        row(page, 2).performClick();
        page.findViewById(R.id.btn_delete_msg).performClick();
        await(() -> "12月20日苹果行情".equals(rowText(page, 0)));
        assertEquals("12月18日苹果行情", rowText(page, 1));
        assertEquals(19, store.getMessages(50, 0).size());
        assertEquals(View.GONE, page.findViewById(R.id.rl_edit_msg).getVisibility());

        // Entering edit mode and cancelling hides the bar and the checkboxes again without
        // deleting.
        page.getRightImage().performClick();
        page.findViewById(R.id.btn_cancel_edit).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_edit_msg).getVisibility());
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.cbx_delete).getVisibility());

        // The host's new-message event reaches the page while it is open.
        RxEvents.getInstance().post("setHasNewMsg", "");
        // Posting setHasNewMsg sets MessageCenterFragment's static flag; the page is destroyed
        // only after the check.
        assertTrue(MessageCenterFragment.isHasNewMsg());
        controller.destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapMarksReadAndOpensByAction() throws Exception {
        // 10001's messages on the server: a text page, then an app page, then a web page.
        Intent intent = MyMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication());
        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        // List order is newest first, so row 0 is the web message, row 1 the app message and row 2
        // the text message.
        await(() -> ((ListView) page.findViewById(android.R.id.list)).getCount() == 3);

        // Tapping the text message opens TextMessageActivity with the title and content as extras.
        // It also drops the local unread count from 3 to 2 and adds "10001:101" (uid, colon,
        // message id) to the server's acknowledgement set.
        row(page, 2).performClick();
        Intent text = shadowOf(page).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("账户安全提醒", text.getStringExtra("title"));
        assertTrue(text.getStringExtra("content").startsWith("您的账户于12月15日在新设备上登录"));
        // The static set itself is held, not a copy, so await sees entries the server adds later.
        Set<String> acks = (Set<String>) field(Class.forName("com.cyrotec.app.server.ChatServer"), null,
                "readPollingMessages");
        await(() -> store.getUnreadCount() == 2 && acks.contains("10001:101"));
        assertEquals(View.GONE, row(page, 2).findViewById(R.id.img_unread_msg_hint).getVisibility());

        // The app message opens DailyRecommendUserListActivity with ist_replace "1"; unread falls
        // to 1 and message 102 is acknowledged.
        row(page, 1).performClick();
        Intent target = shadowOf(page).getNextStartedActivity();
        assertEquals(DailyRecommendUserListActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1", target.getStringExtra("ist_replace"));
        await(() -> store.getUnreadCount() == 1 && acks.contains("10001:102"));

        // The web message starts no activity from the page; its target is logged under the
        // PluginWorkHelper tag instead, and the last unread message, 103, is acknowledged.
        row(page, 0).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.contains("web [https://example.com/rules/2024-12"));
        await(() -> store.getUnreadCount() == 0 && acks.contains("10001:103"));
    }

    @Test
    public void textPageRendersYmtpageLinks() {
        // The first yp tag carries an href with the ymtpage scheme and the second carries none;
        // both must still become spans.
        String content = "See <yp href=\"ymtpage://com.cyrotec.app.mass/MyMessageActivity\">mine</yp> or <yp>none</yp>";
        Intent intent = TextMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "Hello", content);
        TextMessageActivity page = Robolectric.buildActivity(TextMessageActivity.class, intent).setup().get();
        assertEquals("Hello", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TextView body = page.findViewById(R.id.tv_content);
        // The yp markup is stripped and only each tag's inner text stays in the body.
        assertEquals("See mine or none", body.getText().toString());
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        // The href span opens MyMessageActivity with jumpsFromChatting set; the span without href
        // starts nothing.
        links[0].onClick(body);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("jumpsFromChatting", false));
        links[1].onClick(body);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
