/*
 * Drives the chat detail activity end to end under Robolectric against the in-process AppServer.
 * Every test starts signed in as user 10001 with the chat to 10002 open. It then sends or receives
 * pictures, locations, products, orders, voice, video, cards or tips. Results are checked three
 * ways: the local store filtered by msg_type, the rows shown in the RecyclerView, and what the
 * peer reads back from the server. Asynchronous work is polled with await, and pages handed to the
 * host are observed through ShadowLog entries.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.MotionEvent;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.mass.relationship.activity.SelectMapLocationActivity;
import com.cyrotec.app.mass.relationship.activity.ShowLocationMapActivity;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.plugin.common.manager.TakePhotoManager;
import com.cyrotec.app.plugin.common.view.FiveStarsView;
import com.cyrotec.app.server.AppServer;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {

    private NativeChatDetailActivity chat;
    private int dialogId;

    @Before
    public void signInAndOpenChat() throws Exception {
        // Server and chat data are cleared so each test starts with an empty dialog; the prefs
        // write makes 10001 the signed-in user with a verified phone.
        AppServer.reset();
        YmtChatManager.getInstance().clearChatData();
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10001).putString(HostAccount.PHONE, "13800000001")
                .putString(HostAccount.VERIFIED_PHONE, "13800000001").commit();
        // Opens the chat with peer "10002" of type "0" under the name 王建国; the dialog lookup below
        // uses the same uid and type.
        Intent intent = NativeChatDetailActivity.getIntent2Me(null, "10002", "0", "王建国", "", "chat", "");
        chat = Robolectric.buildActivity(NativeChatDetailActivity.class, intent).setup().get();
        // Every stored() query reads this dialog's messages.
        dialogId = ((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(10002, 0);
        TextView title = chat.findViewById(R.id.app_header_text);
        // The header shows the name passed in the intent once the page has loaded.
        await(() -> "王建国".contentEquals(title.getText()));
        settle(); // the empty history's server request answers
    }

    private static void settle() throws InterruptedException {
        // A fixed 500 ms wait through await, for work that has no visible end to poll for.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Whether a shown TextView under v reads text. */
    static boolean shows(View v, String text) {
        // An invisible view hides its whole subtree, since the method returns before recursing
        // into it.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares characters, so styled or spanned text still matches plain text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // The instanceof check in the loop condition skips leaf views without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private List<YmtMessage> stored(int type) {
        List<YmtMessage> found = new ArrayList<>();
        // Keeps the store's order, so get(0) is the first matching message the store returns.
        for (YmtMessage m : ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).getMessages(dialogId)) {
            if (m.getMsg_type() == type) {
                found.add(m);
            }
        }
        return found;
    }

    @Test
    public void choosePicturesSendsUploadedImages() throws Exception {
        File pic = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // An 8 by 6 bitmap, so the stored width can be checked as 8.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.tv_choose_photo).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // Choosing photos must go through startActivityForResult with this request code.
        assertEquals(TakePhotoManager.REQUEST_CHOOSE_PHOTO, asked.requestCode);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(pic.getPath());
        // The same file twice yields two image messages.
        paths.add(pic.getPath());
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(TakePhotoManager.EXTRA_PHOTO_PATHS, paths));
        // The test waits until the second image's meta holds "-im-", the mark the server's
        // uploaded names carry.
        await(() -> stored(2).size() == 2 && stored(2).get(1).getMeta().contains("-im-"));
        YmtMessage.ImgMsgMeta meta = (YmtMessage.ImgMsgMeta) stored(2).get(0).getMetaObj();
        assertTrue(meta.img_url, meta.img_url.startsWith("http://img.example/"));
        assertEquals(8, meta.img_width);
        // The peer's copy from the server must carry the same uploaded URL.
        await(() -> peerReads(2) != null && peerReads(2).optString("meta").contains(meta.img_url));
        ShadowLog.clear();
        row(R.id.iv_msg_body_img).performClick();
        // The log is cleared just before, so entry 0 is this tap's request for the host's
        // big_picture page.
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.startsWith("host page big_picture [http"));

        chat.findViewById(R.id.tv_take_photo).performClick();
        asked = shadowOf(chat).getNextStartedActivityForResult();
        // A path that does not exist on taking a photo must end in the failure toast, not a
        // message.
        paths.set(0, pic.getPath() + ".gone");
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(TakePhotoManager.EXTRA_PHOTO_PATHS, new ArrayList<>(paths.subList(0, 1))));
        await(() -> "获取图片失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The message list, laid out. */
    private RecyclerView list() {
        RecyclerView list = chat.findViewById(R.id.rv_chat_message);
        // Rows exist only after a measure and layout, so every row lookup goes through this 480 by
        // 4000 pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Views of this class under v. */
    static <T extends View> List<T> all(View v, Class<T> type, List<T> found) {
        // v itself is collected as well as its descendants.
        if (type.isInstance(v)) {
            found.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), type, found);
        }
        return found;
    }

    /** The shown row view with this id in the last row that has one, or null. */
    private View shownRow(int id) {
        RecyclerView list = list();
        // Walks from the last child back, so the newest row on screen wins.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            View v = list.getChildAt(i).findViewById(id);
            // Rows reuse one layout for many message kinds, so a hidden match is skipped.
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    /** The shown row view with this id in the last row that has one, once there is one. */
    private View row(int id) throws InterruptedException {
        // await only polls, so the view is looked up again once it is there.
        await(() -> shownRow(id) != null);
        return shownRow(id);
    }

    @Test
    public void locationPickedOnMapIsSentAndOpensWhereItIs() throws Exception {
        chat.findViewById(R.id.tv_location).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        // The location button must start for a result with this request code.
        assertEquals(NativeChatDetailActivity.REQUEST_CODE_LOCATION, asked.requestCode);
        // The map page is opened from the very intent the chat asked with.
        SelectMapLocationActivity map = Robolectric.buildActivity(SelectMapLocationActivity.class, asked.intent)
                .setup().get();
        RecyclerView pois = map.findViewById(R.id.poi_list);
        await(() -> pois.getAdapter().getItemCount() > 1);
        // Selects the second POI through the bus; settle lets the selection land before
        // confirming.
        RxEvents.getInstance().post("selected_poi_position", 1);
        settle();
        map.getRightBtn().performClick();
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The map's result intent is fed back to the chat as its answer.
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, picked);
        await(() -> stored(7).size() == 1);
        YmtMessage.LocationMsgMeta meta = (YmtMessage.LocationMsgMeta) stored(7).get(0).getMetaObj();
        assertEquals(picked.getStringExtra("address"), meta.address);
        // Within 1e-9, so the latitude must pass through without rounding.
        assertEquals(picked.getDoubleExtra("latitude", 0), meta.lat, 1e-9);
        await(() -> peerReads(7) != null && peerReads(7).optString("meta").contains(meta.address));

        row(R.id.ll_msg_location).performClick();
        Intent shown = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShowLocationMapActivity.class.getName(), shown.getComponent().getClassName());
        ShowLocationMapActivity place = Robolectric.buildActivity(ShowLocationMapActivity.class, shown).setup().get();
        // Tapping the row opens the place page, which must show the sent address.
        assertTrue(shows(place.getWindow().getDecorView(), meta.address));
    }

    @Test
    public void mapSearchAndRelocateBeforeTheFirstFix() throws Exception {
        // Only created, not started, so search and relocate are pressed before any location fix.
        ActivityController<SelectMapLocationActivity> opening = Robolectric.buildActivity(SelectMapLocationActivity.class).create();
        SelectMapLocationActivity map = opening.get();
        ShadowLog.clear();
        map.findViewById(R.id.rl_location_search).performClick();
        // With no fix yet the search page is asked for with an empty city.
        assertTrue(ShadowLog.getLogsForTag("NativePageJumpManager").get(0).msg.endsWith("location_search?city="));
        map.findViewById(R.id.fab_reloc).performClick();
        // The rest of the lifecycle runs only after relocate was pressed.
        opening.start().resume().visible();
        RecyclerView pois = map.findViewById(R.id.poi_list);
        await(() -> pois.getAdapter().getItemCount() > 1);
        // Once POIs have loaded, the relocate button is no longer selected.
        assertFalse(map.findViewById(R.id.fab_reloc).isSelected());
    }

    @Test
    public void productAndOrderAreSentAndTheOrderOpensItsPayPage() throws Exception {
        // The JSON's product_name is 红富士苹果, but the stored meta's product_name is expected to be
        // 红富士, its breed_name.
        chat.onActivityResult(9, Activity.RESULT_OK, new Intent().putExtra(NativeChatDetailActivity.RESULT_KEY_PRODUCT,
                "{\"supply_id\":30001,\"product_id\":501,\"product_name\":\"红富士苹果\",\"breed_name\":\"红富士\",\"price\":3.5}"));
        await(() -> stored(6).size() == 1);
        assertEquals("红富士", ((YmtMessage.ProductMsgMeta) stored(6).get(0).getMetaObj()).product_name);

        // Order extras arrive as separate fields; order_cost 175000 and amount 500 are passed as
        // longs.
        chat.onActivityResult(8, Activity.RESULT_OK, new Intent().putExtra("order_id", 40001L)
                .putExtra("product_name", "红富士苹果").putExtra("amount", 500L).putExtra("order_cost", 175000L));
        await(() -> stored(9).size() == 1);
        assertTrue(stored(9).get(0).getMeta().contains("40001"));
        // The peer must read both the product and the order from the server.
        await(() -> peerReads(6) != null && peerReads(9) != null && peerReads(9).optString("meta").contains("40001"));
        ShadowLog.clear();
        row(R.id.ll_order).performClick();
        await(() -> ShadowLog.getLogsForTag("PluginWorkHelper").size() > 0);
        // Tapping this order asks the host for its order_pay page with id 40001.
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.startsWith("host page order_pay [40001"));
    }

    private static boolean inServerPhoneBook() throws Exception {
        // Asks the server as 10001 whether 10002 is in the phone book.
        return AppServer.handle(10001, "uc/collect/appinfo/Checkcollect.json", new JSONObject().put("key", 10002))
                .getBoolean("is_collected");
    }

    @Test
    public void morePopupRemarkComplainAndPhoneBookFollowTheRealState() throws Exception {
        chat.findViewById(R.id.iv_more_func).performClick();
        // The more menu is a popup, so its content comes from the application's latest popup
        // window.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView book = menu.findViewById(R.id.tv_add_to_contacts);
        settle(); // the phone-book check answers
        String first = book.getText().toString();
        book.performClick();
        await(() -> !first.contentEquals(book.getText()));
        // The label reads 移出通讯录 exactly when the server says 10002 is in the book, after either
        // toggle.
        assertEquals("移出通讯录".contentEquals(book.getText()), inServerPhoneBook());
        // The title's right button reverses the menu's toggle, so the label returns to its first
        // text.
        chat.getRightBtn().performClick(); // the title's follow button toggles it back
        await(() -> first.contentEquals(book.getText()));
        assertEquals("移出通讯录".contentEquals(book.getText()), inServerPhoneBook());

        ShadowLog.clear();
        menu.findViewById(R.id.tv_complain).performClick();
        // Complaining asks the host for a page that carries the peer's uid.
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.contains("10002"));
        menu.findViewById(R.id.tv_remark).performClick(); // no remark yet: the remark page opens
        ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("alias", "老王").putExtra("discription", "卖苹果"));
        TextView title = chat.findViewById(R.id.app_header_text);
        // The alias replaces the name in the header straight away.
        assertEquals("老王", title.getText().toString());
        settle();
        View panel = chat.findViewById(R.id.view_remark_pop_down);
        menu.findViewById(R.id.tv_remark).performClick();
        // The first tap on remark, now that a remark exists, opens the panel with both the alias
        // and the description.
        assertTrue(shows(panel, "老王") && shows(panel, "卖苹果"));
        menu.findViewById(R.id.tv_remark).performClick(); // hides it
        // A sent text makes the dialog's conversation; the panel then reads both from it.
        ((EditText) chat.findViewById(R.id.et_msg)).setText("在吗");
        chat.findViewById(R.id.btn_sent_msg).performClick();
        await(() -> YmtChatManager.getInstance().getConversation(dialogId) != null);
        menu.findViewById(R.id.tv_remark).performClick();
        // The panel must still show both after the conversation exists.
        assertTrue(shows(panel, "老王") && shows(panel, "卖苹果"));
    }

    private static void tap(View v, float x) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        // A down and up at x with y 5; idling the main looper then runs the click handlers they
        // post.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tipsFromTheServerShowByTheirMessageAndStarsOpenTheirPages() throws Exception {
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a device
        // Catches what the main thread throws while the finish event is handled with no tips
        // loaded.
        Thread.currentThread().setUncaughtExceptionHandler((thread, thrown) -> crashes.add(thrown));
        RxEvents.getInstance().post("chat_evaluate_finish", 1L); // the open dialog has no tips yet
        settle();
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<>(), crashes);
        // The peer sends a text that contains a phone number, which must bring the bottom safety
        // tip under it.
        AppServer.handle(10002, "pub/v10/appim/send_message", new JSONObject().put("peer_uid", 10001)
                .put("peer_type", 0).put("type", 1).put("message_content", "打我电话13900000000"));
        // Asks the manager over the bus to fetch new messages, on the "open" channel.
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "open"));
        await(() -> stored(1).size() == 1 && shows(list().getChildAt(0).findViewById(R.id.ll_bottom_tips),
                "对方留了电话号码，交易请通过平台沟通，产生纠纷才有保障"));

        String page = "ymtpage://com.cyrotec.app.mass/SetAliasActivity?title=";
        JSONObject card = new JSONObject().put("title", "评价").put("positive_jump_url", page + "good")
                .put("negative_jump_url", page + "bad");
        JSONArray tips = new JSONArray();
        // Three tips at position "up", all with the same card and all tied to the received text.
        for (String type : new String[]{"evaluate", "service_evaluate", "safty_warning"}) {
            tips.put(new JSONObject().put("type", type).put("position", "up").put("card", card)
                    .put("message_id", stored(1).get(0).getId()));
        }
        RxEvents.getInstance().post("action_processCommonTips", new Intent("action_processCommonTips")
                .putExtra("chat_tips", new JSONArray().put(new JSONObject().put("customer_id", 10002)
                        .put("peer_type", "c").put("msg", tips)).toString()));
        // Three tips give three children in the top area, but only two of them show stars.
        await(() -> all(list().getChildAt(0).findViewById(R.id.ll_top_tips), FiveStarsView.class, new ArrayList<>()).size() == 2);
        View top = list().getChildAt(0).findViewById(R.id.ll_top_tips);
        assertEquals(3, ((ViewGroup) top).getChildCount());
        FiveStarsView stars = all(top, FiveStarsView.class, new ArrayList<>()).get(0);
        stars.layout(0, 0, 1000, 100);
        // On a 1000 wide view, a tap at 995 picks the top rating and opens the positive page; a
        // tap at 5 opens the negative one.
        tap(stars, 1000 - 5);
        assertEquals("good", shadowOf(chat).getNextStartedActivity().getStringExtra("title"));
        tap(stars, 5);
        assertEquals("bad", shadowOf(chat).getNextStartedActivity().getStringExtra("title"));

        RxEvents.getInstance().post("chat_evaluate_finish", 1L);
        RxEvents.getInstance().post("evaluate_customer_service_finish", 10002L);
        // Both finish events remove the two star tips, which leaves one child.
        await(() -> all(list().getChildAt(0).findViewById(R.id.ll_top_tips), FiveStarsView.class, new ArrayList<>()).isEmpty());
        assertEquals(1, ((ViewGroup) list().getChildAt(0).findViewById(R.id.ll_top_tips)).getChildCount());
    }

    /** The newest message of this type in the dialog as the peer reads it from the server, or null. */
    static JSONObject peerReads(int type) {
        JSONObject found = null;
        try {
            // Reads the dialog as 10002 sees it, and the loop keeps the last message of the type
            // in the server's order.
            JSONArray all = AppServer.handle(10002, "pub/v10/appim/init_msg", new JSONObject().put("peer_uid", 10001)
                    .put("peer_type", 0)).getJSONArray("result");
            for (int i = 0; i < all.length(); i++) {
                found = all.getJSONObject(i).getInt("msg_type") == type ? all.getJSONObject(i) : found;
            }
        } catch (JSONException e) {
            // Rethrown unchecked so the method can be called inside await's lambdas.
            throw new RuntimeException(e);
        }
        return found;
    }

    /** The microphone: the recorder writes a recording to its output file (2.5 s by its size). */
    @Implements(MediaRecorder.class)
    public static class GivenRecording extends ShadowMediaRecorder {
        /**
         * Static so the tests can check the last output file after the recorder is gone.
         */
        static String path;

        @Implementation
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            GivenRecording.path = path;
            try (FileOutputStream out = new FileOutputStream(path)) {
                // Written as soon as the output is set, so the file exists from the start; a
                // cancelled or too short recording must delete it.
                out.write(new byte[4000]);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Presses the mic until the long press records, holds, moves to endY and ends with action. */
    private static void record(View mic, long holdMs, float endY, int action) throws InterruptedException {
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // 800 ms of looper time lets the long press start recording before the hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // A real sleep, since the recording's length is measured on the wall clock.
        Thread.sleep(holdMs);
        // Moving to y 100 from the start at 300 is the slide up that cancels; 300 means no slide.
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, endY, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, endY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = GivenRecording.class)
    public void holdToRecordSendsAnUploadedVoiceThatPlaysAndStops() throws Exception {
        // The player reports 2500 ms for any source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
        chat.findViewById(R.id.iv_text_audio_switch).performClick();
        View mic = chat.findViewById(R.id.ll_audio_input_section);
        // Each of the three failing cases must delete the output file, and none may store a voice
        // message.
        record(mic, 1000, 100, MotionEvent.ACTION_UP); // slid up: cancelled
        assertFalse(new File(GivenRecording.path).exists());
        record(mic, 0, 300, MotionEvent.ACTION_UP); // under a second: discarded
        assertFalse(new File(GivenRecording.path).exists());
        record(mic, 0, 300, MotionEvent.ACTION_CANCEL); // the touch taken away: the recorder stops
        assertFalse(new File(GivenRecording.path).exists());
        settle();
        assertEquals(0, stored(3).size());

        record(mic, 1000, 300, MotionEvent.ACTION_UP);
        // The sent voice's local meta keeps a file: URL to the recording.
        await(() -> stored(3).size() == 1 && peerReads(3) != null
                && String.valueOf(((YmtMessage.VoiceMsgMeta) stored(3).get(0).getMetaObj()).voice_url).startsWith("file:"));
        YmtMessage.VoiceMsgMeta meta = (YmtMessage.VoiceMsgMeta) stored(3).get(0).getMetaObj();
        // The 2.5 s recording counts as 2 whole seconds.
        assertEquals(2, meta.duration);
        assertTrue(peerReads(3).getString("meta").contains(meta.voice_url));
        assertTrue(new File(new java.net.URI(meta.voice_url)).isFile());

        row(R.id.rl_msg_voice).performClick();
        // The first tap starts playback and shows the playing image; the second tap stops it.
        await(() -> shadowOf(((ImageView) shownRow(R.id.iv_msg_voice_play)).getDrawable()).getCreatedFromResId()
                == R.drawable.im_voice_playing_gif);
        row(R.id.rl_msg_voice).performClick();
        await(() -> shadowOf(((ImageView) shownRow(R.id.iv_msg_voice_play)).getDrawable()).getCreatedFromResId()
                == R.drawable.im_voice_to_play);

        // the peer's voice shows its unread dot until it is played
        File peerVoice = File.createTempFile("voice", ".amr");
        new FileOutputStream(peerVoice).close();
        // An empty file uploaded for the peer stands as the voice it sends with a 3 second
        // duration.
        String url = AppServer.upload(10002, "voice", peerVoice);
        AppServer.handle(10002, "pub/v10/appim/send_message", new JSONObject().put("peer_uid", 10001).put("peer_type", 0)
                .put("type", 3).put("message_content", "[语音]")
                .put("meta", new JSONObject().put("voice_url", url).put("duration", 3).put("timestamp", "77").toString()));
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "open"));
        // The peer's voice row must show its unread dot before it is played.
        row(R.id.iv_msg_voice_unread);
        row(R.id.rl_msg_voice).performClick();
        // Playing it marks every voice message in the dialog with status 1, and the newest row
        // then hides its dot.
        await(() -> stored(3).stream().allMatch(m -> m.getStatus() == 1));
        settle();
        assertEquals(View.GONE, list().getChildAt(list().getChildCount() - 1).findViewById(R.id.iv_msg_voice_unread).getVisibility());
    }

    private static File picture() throws IOException {
        File pic = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pic;
    }

    @Test
    public void recordedVideoIsUploadedWithItsPreviewAndPlays() throws Exception {
        File video = File.createTempFile("video", ".mp4");
        new FileOutputStream(video).close();
        // The preview file is absent at first, so the first upload fails and leaves the message at
        // status 3 with nothing on the server.
        File preview = new File(video.getPath() + ".png"); // not there yet: the first upload fails
        chat.findViewById(R.id.tv_send_video).performClick();
        chat.onActivityResult(109, Activity.RESULT_OK, new Intent().putExtra("videoFilePath", video.getPath())
                .putExtra("videoPreviewFilePath", preview.getPath()).putExtra("videoDurationInSecond", "7"));
        await(() -> stored(5).size() == 1);
        settle();
        assertEquals(3, stored(5).get(0).getStatus());
        assertEquals(null, peerReads(5));

        picture().renameTo(preview);
        // Once the preview exists, tapping the failed video sends it again.
        row(R.id.iv_msg_body_video_preview).performClick(); // a failed video uploads again
        await(() -> peerReads(5) != null);
        YmtMessage.VideoMsgMeta meta = new Gson().fromJson(peerReads(5).getString("meta"), YmtMessage.VideoMsgMeta.class);
        assertTrue(meta.video_url, meta.video_url.contains("-video-"));
        assertTrue(meta.preview_url_uploaded, meta.preview_url_uploaded.startsWith("http://img.example/"));
        // The duration reaches the peer as the string "7", as the extra gave it.
        assertEquals("7", meta.duration);

        // The local meta must show the uploaded URL before a tap plays instead of resending.
        await(() -> stored(5).get(0).getMeta().contains("-video-"));
        ShadowLog.clear();
        row(R.id.iv_msg_body_video_preview).performClick(); // an uploaded video plays
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg.startsWith("host page video_player [" + meta.video_url));
    }

    @Test
    public void receivedCardOrderBalanceAndHelpOpenTheirTargets() throws Exception {
        String page = "ymtpage://com.cyrotec.app.mass/SetAliasActivity?title=";
        // Four incoming kinds, each with its own meta: a card, an already paid order, a balance
        // notice and a help link.
        Object[][] sent = {{8, "{\"title\":\"名片\",\"url\":\"" + page + "card\"}"},
                {9, "{\"order_id\":40002,\"order_cost\":160000,\"amount\":2000,\"unit\":1}"},
                {10, "{\"title\":\"余额\",\"btn_text\":\"去提现\",\"target_url\":\"" + page + "balance\"}"},
                {13, "{\"desc\":\"联系客服\",\"target_url\":\"" + page + "help\"}"}};
        for (Object[] m : sent) {
            AppServer.handle(10002, "pub/v10/appim/send_message", new JSONObject().put("peer_uid", 10001)
                    .put("peer_type", 0).put("type", m[0]).put("message_content", "[消息]").put("meta", m[1]));
        }
        RxEvents.getInstance().post("action_fetchNewMessages", new Intent("action_fetchNewMessages").putExtra("channalString", "open"));
        // Type 13 is sent last, so its arrival means the rest were fetched too.
        await(() -> stored(13).size() == 1);
        int[] taps = {R.id.view_card, R.id.tv_checkout, R.id.tv_help};
        String[] targets = {"card", "balance", "help"};
        for (int i = 0; i < taps.length; i++) {
            // Each tap opens the page from its meta, and the page's title names the target.
            row(taps[i]).performClick();
            assertEquals(targets[i], shadowOf(chat).getNextStartedActivity().getStringExtra("title"));
        }
        ShadowLog.clear();
        row(R.id.ll_order).performClick(); // an order that is paid opens its detail
        await(() -> ShadowLog.getLogsForTag("PluginWorkHelper").size() > 0);
        // Tapping this order asks the host for order_detail 40002, which the host logs as not
        // there.
        assertEquals("host page order_detail [40002] is not here", ShadowLog.getLogsForTag("PluginWorkHelper").get(0).msg);
    }
}
