/*
 * Robolectric tests of text chat in NativeChatDetailActivity: user ME (10001) against PEER
 * (10002), with AppServer as the server. peerSends injects the peer's messages, and serverDialog
 * reads the dialog as the peer sees it. Screens from open are recorded and finished after each
 * test, so the long-lived chat manager stops calling them back. shown lays the message
 * RecyclerView out on a tall area so all rows are bound before their texts are read. Tests set the
 * manager's current dialog id to -1 whenever no chat is open, as a precondition for checking
 * unread counts.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static com.cyrotec.app.mass.relationship.RelationshipAppTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.server.AppServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatTextTest {
    /**
     * The signed-in user and the peer of every chat in these tests.
     */
    private static final long ME = 10001, PEER = 10002;
    /**
     * JUnit builds a new test instance per method, so this list only holds the current test's
     * screens.
     */
    private final List<NativeChatDetailActivity> opened = new ArrayList<>();

    @Before
    public void signIn() {
        AppServer.reset();
        HostAccount.prefs().edit().putLong(HostAccount.UID, ME).putString(HostAccount.PHONE, "13800000001").commit();
        YmtChatManager.getInstance().clearChatData();
        // -1 is the value the tests also set after finishing a chat screen, before checking that
        // later messages count as unread.
        YmtChatManager.getInstance().setCurrentDialogId(-1);
    }

    /** The chat manager outlives a test: screens left open would still get its callbacks. */
    @After
    public void closeScreens() {
        for (NativeChatDetailActivity activity : opened) {
            activity.finish();
        }
    }

    private static void peerSends(String text) throws Exception {
        // Sent as PEER with peer_uid ME, so the message lands in ME's dialog.
        AppServer.handle(PEER, "pub/v10/appim/send_message", new JSONObject()
                .put("peer_uid", ME).put("peer_type", 0).put("type", 1).put("message_content", text));
    }

    /** The peer's view of the dialog on the server. */
    private static JSONArray serverDialog() {
        try {
            // Asking as the peer shows whether ME's sends reached the other side, not just ME's
            // local store.
            return AppServer.handle(PEER, "pub/v10/appim/init_msg", new JSONObject().put("peer_uid", ME).put("peer_type", 0))
                    .getJSONArray("result");
        } catch (Exception e) {
            // Wrapping the checked exception lets this be called inside await lambdas.
            throw new RuntimeException(e);
        }
    }

    private NativeChatDetailActivity open(String peerUid) throws Exception {
        Intent intent = NativeChatDetailActivity.getIntent2Me(RuntimeEnvironment.getApplication(), peerUid, "0",
                "王建国", "", YmtChatManager.messageListSource, "");
        NativeChatDetailActivity activity = Robolectric.buildActivity(NativeChatDetailActivity.class, intent).setup().get();
        opened.add(activity);
        // Lets the screen's asynchronous history load finish before the test reads it.
        settle();
        return activity;
    }

    /** Texts of the shown message rows, top to bottom. */
    private static List<String> shown(NativeChatDetailActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_chat_message);
        // A height of 20000 is tall enough for all 25 messages in the longest test, so every row
        // is a laid-out child.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_msg_body_txt);
            // Rows without a visible text body are skipped, so the list holds only text messages.
            if (text != null && text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static View statusMark(NativeChatDetailActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_chat_message);
        // Called for its layout side effect, so that getChildAt(row) exists.
        shown(activity);
        return list.getChildAt(row).findViewById(R.id.iv_status_me);
    }

    private static void send(NativeChatDetailActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.et_msg)).setText(text);
        // The text is set first because the send button reads the input box.
        activity.findViewById(R.id.btn_sent_msg).performClick();
    }

    @Test
    public void openShowsPeerHistoryOlderPagesAndMarksRead() throws Exception {
        // Sends m1 to m25, in order.
        for (int i = 1; i <= 25; i++) {
            peerSends("m" + i);
        }
        NativeChatDetailActivity activity = open("" + PEER);
        await(() -> shown(activity).size() == 20);
        assertEquals("王建国", ((TextView) activity.findViewById(R.id.app_header_text)).getText().toString());
        // The first page holds the newest 20 of 25 messages, so the top row is m6 (25 - 20 + 1).
        assertEquals("m6", shown(activity).get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_online_status).getVisibility());

        // Pulling down loads the five older messages from the server.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(
                activity.findViewById(R.id.swipe_refresh_layout_chat_messages), "mListener");
        pull.onRefresh();
        await(() -> shown(activity).size() == 25);
        // The five older messages, m1 to m5, are added above the first page.
        assertEquals("m1", shown(activity).get(0));
        assertEquals(0, YmtChatManager.getInstance().getUnreadCount());

        // History once shown is delivered: the next pull after leaving does not count it again.
        activity.finish();
        YmtChatManager.getInstance().setCurrentDialogId(-1);
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "push"));
        settle();
        assertEquals(0, YmtChatManager.getInstance().getUnreadCount());

        // Chatting with yourself is refused; an unknown peer closes the screen.
        NativeChatDetailActivity self = open("" + ME);
        // Opening a chat with ME itself finishes the screen and shows a toast.
        assertTrue(self.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.can_not_send_message_to_yourself),
                ShadowToast.getTextOfLatestToast());
        // Peer "0" also finishes the screen.
        assertTrue(open("0").isFinishing());
    }

    @Test
    public void typedTextIsSentStoredAndReachesThePeer() throws Exception {
        NativeChatDetailActivity activity = open("" + PEER);
        // Whitespace-only input sends nothing, which is why exactly one row follows.
        send(activity, "   ");
        send(activity, "  你好  ");
        await(() -> shown(activity).size() == 1);
        // Leading and trailing spaces are trimmed before the message is shown.
        assertEquals("你好", shown(activity).get(0));
        await(() -> serverDialog().length() == 1);
        // The status mark hides once the server accepts the message.
        await(() -> statusMark(activity, 0).getVisibility() != View.VISIBLE);
        JSONObject atPeer = serverDialog().getJSONObject(0);
        assertEquals("你好", atPeer.getString("content"));
        assertEquals(1, atPeer.getInt("msg_type"));
        // A successful send empties the input box.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_msg)).getText().toString());
    }

    @Test
    public void peerTextReachesOpenChatOrCountsUnreadWithNotification() throws Exception {
        NativeChatDetailActivity activity = open("" + PEER);
        peerSends("到了吗");
        // A fetch posted on the "open" channel while this chat is on screen delivers the text into
        // it.
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "open"));
        await(() -> shown(activity).contains("到了吗"));
        assertEquals(0, YmtChatManager.getInstance().getUnreadCount());
        // Acknowledged: the next poll brings nothing.
        settle();
        // new_all for ME comes back empty because the earlier fetch acknowledged the message.
        assertEquals(0, AppServer.handle(ME, "pub/v10/appim/new_all", new JSONObject()).getJSONArray("result").length());

        activity.finish();
        YmtChatManager.getInstance().setCurrentDialogId(-1);
        peerSends("在吗");
        List<Object> counts = new ArrayList<>();
        // Subscribes before the notifyDataChange post, so the count broadcast it triggers is
        // captured.
        RxEvents.getInstance().asObservable(Object.class, new String[]{"action_getUnreadMsgInt_Result"}).subscribe(counts::add);
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "push"));
        await(() -> YmtChatManager.getInstance().getUnreadCount() == 1);
        // This event makes the manager publish the unread count that the subscriber collects.
        RxEvents.getInstance().post("action_notifyDataChange", new Intent("action_notifyDataChange"));
        await(() -> !counts.isEmpty());
        assertEquals(1, counts.get(counts.size() - 1));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The unread message outside an open chat posts exactly one system notification.
        assertEquals(1, org.robolectric.Shadows.shadowOf(notifications).size());
    }

    @Test
    public void failedTextShowsResendMarkAndTapSendsItAgain() throws Exception {
        NativeChatDetailActivity activity = open("" + PEER);
        // Signed out on the server side, the send is refused and the message fails.
        HostAccount.prefs().edit().putLong(HostAccount.UID, 0).commit();
        send(activity, "重发我");
        // The failed message is still shown, with its status mark visible as a resend prompt.
        await(() -> shown(activity).size() == 1 && statusMark(activity, 0).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, statusMark(activity, 0).getVisibility());

        // Signing back in first, so the resend tapped next can succeed.
        HostAccount.prefs().edit().putLong(HostAccount.UID, ME).commit();
        statusMark(activity, 0).performClick();
        await(() -> serverDialog().length() == 1);
        assertEquals("重发我", serverDialog().getJSONObject(0).getString("content"));
        await(() -> statusMark(activity, 0).getVisibility() != View.VISIBLE);
        // The resend reuses the existing row instead of adding a second one.
        assertEquals(1, shown(activity).size());
    }

    @Test
    public void quickRepliesListAddDeleteAndSend() throws Exception {
        // The host starts the chat data at sign-in; that also fetches the quick replies.
        RxEvents.getInstance().post("action_initDialogAndSequence", new Intent("action_initDialogAndSequence"));
        NativeChatDetailActivity activity = open("" + PEER);
        // The server's three stored quick replies reach RelationshipPrefrences before the panel
        // opens.
        await(() -> RelationshipPrefrences.getInstance().getQuickMessages().size() == 3);
        // Opening the quick-reply chooser shows the reply list and the function area.
        activity.findViewById(R.id.iv_choose_quick_message).performClick();
        ListView replies = activity.findViewById(R.id.lv_quick_message);
        await(() -> replies.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_quick_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_function).getVisibility());

        activity.findViewById(R.id.tv_add_quick_message).performClick();
        ((EditText) activity.findViewById(R.id.et_quick_message)).setText("明天发货");
        activity.findViewById(R.id.tv_confirm_edit_quick_message).performClick();
        // A confirmed new reply is appended as the fourth item.
        await(() -> replies.getAdapter().getCount() == 4);
        assertEquals("明天发货", replies.getAdapter().getItem(3).toString());

        // Delete mode: a tap sends nothing; the delete mark asks, then deletes on the server.
        activity.findViewById(R.id.tv_edit_quick_message).performClick();
        // Lets the mode switch rebind the rows, so the fresh row carries its delete mark.
        settle();
        View first = replies.getAdapter().getView(0, null, replies);
        replies.performItemClick(first, 0, 0);
        first.findViewById(R.id.iv_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> replies.getAdapter().getCount() == 3);
        // The server's list is back to three after the delete.
        assertEquals(3, AppServer.handle(ME, "uc/common/quick_replay/read.json", new JSONObject()).getJSONArray("res").length());

        // A second tap on the edit button leaves delete mode, so the next tap sends.
        activity.findViewById(R.id.tv_edit_quick_message).performClick();
        settle();
        replies.performItemClick(replies.getAdapter().getView(0, null, replies), 0, 0);
        await(() -> serverDialog().length() == 1);
        // The reply sent is the one now in position 0; the server shows one message in total, so
        // the delete-mode tap sent nothing.
        assertEquals(replies.getAdapter().getItem(0).toString(), serverDialog().getJSONObject(0).getString("content"));
    }

    @Test
    public void numberInReceivedTextOpensItsPromptToDialCopyOrCancel() throws Exception {
        // The peer's message is a bare phone number, which the text view makes tappable.
        peerSends("13912345678");
        NativeChatDetailActivity activity = open("" + PEER);
        await(() -> shown(activity).size() == 1);
        shown(activity); // lays the rows out again
        TextView text = ((RecyclerView) activity.findViewById(R.id.rv_chat_message)).getChildAt(0)
                .findViewById(R.id.tv_msg_body_txt);
        // Each pass reopens the prompt by tapping the number, then closes it with one option:
        // dial, copy or cancel.
        for (int option : new int[]{R.id.tv_native_chat_dial, R.id.tv_native_chat_copy_number, R.id.tv_native_chat_cancle}) {
            // One pixel inside the padding lands on the first character, which is part of the
            // number.
            float x = text.getTotalPaddingLeft() + 1, y = text.getTotalPaddingTop() + 1; // on the number
            text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            // A down and an up at the same point, 10 ms apart, form a tap.
            text.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            Dialog prompt = ShadowDialog.getLatestDialog();
            // The prompt's hint starts with the tapped number.
            assertTrue(prompt.isShowing() && ((TextView) prompt.findViewById(R.id.tv_native_chat_hint)).getText()
                    .toString().startsWith("13912345678"));
            prompt.findViewById(option).performClick();
            // Every option closes the prompt, including dial and copy.
            assertFalse(prompt.isShowing());
        }
        // The dial option started an intent with a tel: URI for the number.
        assertEquals("tel:13912345678", shadowOf(activity).getNextStartedActivity().getDataString());
        // The copy option put the plain number on the clipboard.
        assertEquals("13912345678", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }
}
