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

import com.cyrotec.app.mass.database.dao.impl.PollingMsgStore;
import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.activity.MyMessageActivity;
import com.cyrotec.app.mass.relationship.activity.TextMessageActivity;
import com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.server.AppServer;
import com.google.gson.Gson;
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
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private IPollingMsgDao store;

    @Before
    public void setUp() {
        AppServer.reset();
        store = ImplFactory.getImpl(IPollingMsgDao.class);
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10001).apply();
    }

    /** The host saves a pulled message n (minute n, so higher n is newer) in its store. */
    @SuppressWarnings("unchecked")
    private void pulled(int n, int action, String arg) throws Exception {
        PollingMsg msg = new Gson().fromJson(String.format("{pulledMsgId:%d,messageId:%d,text:'msg %d',"
                + "time:'2024-01-01T12:%02d:00Z',action:%d,intentArg1:'%s',isRead:0}", n, 100 + n, n, n, action, arg),
                PollingMsg.class);
        ((List<PollingMsg>) field(PollingMsgStore.class, store, "rows")).add(msg);
    }

    private static Object field(Class<?> type, Object target, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static View row(Activity page, int position) {
        ListView list = page.findViewById(android.R.id.list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(Activity page, int position) {
        return ((TextView) row(page, position).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void listLoadsMoreMarksReadAndDeletes() throws Exception {
        Intent intent = MyMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication());
        MyMessageActivity empty = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        await(() -> empty.findViewById(R.id.tv_no_msg_prompt).getVisibility() == View.VISIBLE);
        empty.getRightImage().performClick();
        assertEquals("没有可删除的消息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, empty.findViewById(R.id.rl_edit_msg).getVisibility());

        for (int n = 1; n <= 26; n++) {
            pulled(n, 10, "");
        }
        org.robolectric.android.controller.ActivityController<MyMessageActivity> controller =
                Robolectric.buildActivity(MyMessageActivity.class, intent).setup();
        MyMessageActivity page = controller.get();
        ListView list = page.findViewById(android.R.id.list);
        await(() -> list.getCount() == 20);
        assertEquals("msg 26", rowText(page, 0));
        assertEquals("msg 7", rowText(page, 19));
        assertTrue(((TextView) row(page, 0).findViewById(R.id.tv_time)).getText().toString().startsWith("2024-01-0"));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.img_unread_msg_hint).getVisibility());

        list.setSelection(19);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pullUp(page.findViewById(R.id.lv_msg));
        await(() -> list.getCount() == 25);
        assertEquals("msg 2", rowText(page, 24));

        page.sendBroadcast(new Intent("com.cyrotec.app.mass.ACTION_NOTIFICATION_CLICKED")
                .putExtra("com.cyrotec.app.mass.EXTRA_CLICK_TYPE", "activity").putExtra("message_id", "125"));
        controller.pause().resume();
        await(() -> row(page, 1).findViewById(R.id.img_unread_msg_hint).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.img_unread_msg_hint).getVisibility());

        page.getRightImage().performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_edit_msg).getVisibility());
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.cbx_delete).getVisibility());
        row(page, 0).performClick();
        row(page, 2).performClick();
        page.findViewById(R.id.btn_delete_msg).performClick();
        await(() -> "msg 25".equals(rowText(page, 0)));
        assertEquals("msg 23", rowText(page, 1));
        assertEquals(24, store.getMessages(50, 0).size());
        assertEquals(View.GONE, page.findViewById(R.id.rl_edit_msg).getVisibility());

        page.getRightImage().performClick();
        page.findViewById(R.id.btn_cancel_edit).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_edit_msg).getVisibility());
        assertEquals(View.GONE, row(page, 0).findViewById(R.id.cbx_delete).getVisibility());

        // The host's new-message event reaches the page while it is open.
        RxEvents.getInstance().post("setHasNewMsg", "");
        assertTrue(MessageCenterFragment.isHasNewMsg());
        controller.destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tapMarksReadAndOpensByAction() throws Exception {
        pulled(1, 10, "the content");
        pulled(2, 12, "ymtpage://com.cyrotec.app.mass/TextMessageActivity?title=t2");
        pulled(3, 11, "https://example.com/notice");
        Intent intent = MyMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication());
        MyMessageActivity page = Robolectric.buildActivity(MyMessageActivity.class, intent).setup().get();
        await(() -> ((ListView) page.findViewById(android.R.id.list)).getCount() == 3);

        row(page, 2).performClick();
        Intent text = shadowOf(page).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("msg 1", text.getStringExtra("title"));
        assertEquals("the content", text.getStringExtra("content"));
        Set<String> acks = (Set<String>) field(Class.forName("com.cyrotec.app.server.ChatServer"), null,
                "readPollingMessages");
        await(() -> store.getUnreadCount() == 2 && acks.contains("10001:101"));
        assertEquals(View.GONE, row(page, 2).findViewById(R.id.img_unread_msg_hint).getVisibility());

        row(page, 1).performClick();
        Intent target = shadowOf(page).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("t2", target.getStringExtra("title"));
        assertEquals("1", target.getStringExtra("ist_replace"));
        await(() -> store.getUnreadCount() == 1 && acks.contains("10001:102"));

        row(page, 0).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.contains("web [https://example.com/notice"));
        await(() -> store.getUnreadCount() == 0 && acks.contains("10001:103"));
    }

    @Test
    public void textPageRendersYmtpageLinks() {
        String content = "See <yp href=\"ymtpage://com.cyrotec.app.mass/MyMessageActivity\">mine</yp> or <yp>none</yp>";
        Intent intent = TextMessageActivity.getIntent2Me(RuntimeEnvironment.getApplication(), "Hello", content);
        TextMessageActivity page = Robolectric.buildActivity(TextMessageActivity.class, intent).setup().get();
        assertEquals("Hello", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        TextView body = page.findViewById(R.id.tv_content);
        assertEquals("See mine or none", body.getText().toString());
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(body);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MyMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("jumpsFromChatting", false));
        links[1].onClick(body);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
