/*
 * Exercises the phone-book controller and the pages built on it, against the in-process AppServer
 * and a fake device contacts provider. Before each test the server is reset, uid 10001 signs in
 * with a phone number unique to that test, and the controller's cache is cleared. Each result
 * event the controller posts on RxEvents is then collected into results under its short tag. Tests
 * load contacts, post requests on the bus, or drive the chat, recommendation and permission-guide
 * pages, polling with await until io work lands. Each test checks the controller's lists, the
 * local databases and what the server stores.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.relationship.activity.ContactsPermissionGuideActivity;
import com.cyrotec.app.mass.relationship.activity.DailyRecommendUserListActivity;
import com.cyrotec.app.mass.relationship.activity.NativeChatActivity;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.mass.relationship.database.SysContactDB;
import com.cyrotec.app.mass.relationship.database.YmtContactDB;
import com.cyrotec.app.mass.relationship.view.AddNewContactsDialog;
import com.cyrotec.app.mass.relationship.view.UplodingContactsProgressDialog;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.server.AppServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    /** The device's contacts: rows of contact id, name, number, last update. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Static and shared between tests, so the upload test clears it before filling it. Each
         * row must have as many values as the query projection has columns, or MatrixCursor.addRow
         * throws. Rows are replaced in place to mimic edits made on the device.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Selection, arguments and sort order are ignored: every query returns all rows, labelled
         * with the caller's projection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }
        /**
         * Writes are not supported; these only satisfy the ContentProvider contract.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String s, String[] args) { return 0; }
    }

    /**
     * Static, unlike the per-test fields, so its value carries over from one test instance to the
     * next. The first signIn builds "1380000" + 1001, the second "1380000" + 1002, and so on.
     */
    private static int tests;
    private MyPhoneBookController book;
    /**
     * Written by the bus callbacks, which may run off the test thread, while await polls it from
     * the test thread. A later result for the same tag replaces the earlier one.
     */
    private final Map<String, Object> results = new ConcurrentHashMap<>();

    @Before
    public void signIn() throws Exception {
        AppServer.reset();
        // The contacts table is named after the phone number: a number of its own for each test.
        signInAs(10001, "1380000" + (1000 + ++tests));
        // The controller is a singleton that outlives each test, so its cached contacts are
        // dropped here.
        book = MyPhoneBookController.getInstance();
        book.clearCache();
        for (String tag : new String[]{"ACTION_ADD_PHONE_BOOK_RESULT", "ACTION_BATCH_ADD_PHONE_BOOK_RESULT",
                "ACTION_REMOVE_PHONE_BOOK_RESULT", "ACTION_CHECK_IN_PHONE_BOOK_RESULT",
                "ACTION_CHECK_IN_SYS_CONSTANT_RESULT", "ACTION_CALL_PHONE_RESULT"}) {
            // Each subscription listens on the tag with the "com.cyrotec.app.mass." prefix, but
            // stores its result under the bare tag that the tests look up.
            RxEvents.getInstance().asObservable(Object.class, new String[]{"com.cyrotec.app.mass." + tag})
                    .subscribe(r -> results.put(tag, r));
        }
    }

    private static void signInAs(long uid, String phone) {
        HostAccount.prefs().edit().putLong(HostAccount.UID, uid).putString(HostAccount.PHONE, phone).commit();
    }

    private void load() throws Exception {
        // done[0] records that the callback arrived and done[1] holds its outcome; an array lets
        // the lambda write them. If no callback comes before await gives up, done[1] is still
        // false and the assertion fails.
        boolean[] done = new boolean[2];
        book.loadContacts(true, ok -> { done[0] = true; done[1] = ok; });
        await(() -> done[0]);
        assertTrue(done[1]);
    }

    /**
     * Keeps the list's order, so tests can compare whole sequences of customer ids.
     */
    private List<Long> ids(List<YmtContacts> contacts) {
        List<Long> ids = new ArrayList<>();
        for (YmtContacts c : contacts) {
            ids.add(c.customer_id);
        }
        return ids;
    }

    private String serverBook(long uid) throws Exception {
        // Asks the server for the uid's stored phone book from start 1 and returns the raw JSON
        // text. Tests search it for an id as a substring, so it shows only whether an id is
        // present.
        return AppServer.handle(uid, "uc/collect/appinfo/collect_user", new JSONObject().put("start", 1)).toString();
    }

    @Test
    public void loadsFromServerSavesBroadcastsAndSearches() throws Exception {
        load();
        assertEquals(2, ids(book.getContactList()).size());
        YmtContactDB db = YmtContactDB.getInstance(RuntimeEnvironment.getApplication());
        // The local database is written after the list is ready, so its two rows are awaited
        // separately.
        await(() -> db.getAllContacts().size() == 2);
        assertEquals(2, db.getAllContacts().size());
        boolean changed = false;
        // Passes if any broadcast so far carries ACTION_DATA_CHANGED; order and count are not
        // checked.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            changed |= MyPhoneBookController.ACTION_DATA_CHANGED.equals(intent.getAction());
        }
        assertTrue(changed);
        // Search matches a full phone number, a Latin-letter string, and a word that is not part
        // of the name; an unmatched number gives an empty list.
        assertEquals("王建国", book.searchContacts("13800000002").get(0).name);
        assertEquals("赵秀英", book.searchContacts("zxy").get(0).name);
        assertEquals("王建国", book.searchContacts("产地").get(0).name);
        assertEquals(0, book.searchContacts("13900000000").size());
    }

    @Test
    public void addEditTagRemoveAndBusResults() throws Exception {
        load();
        // The customer id travels as a string extra; a successful add lists 10004 and counts it
        // once as unread-added until clearUnreadAdded.
        Intent add = new Intent().putExtra("customer_id", "10004");
        RxEvents.getInstance().post("com.cyrotec.app.mass.phone_book_ADD_PHONE_BOOK", add);
        await(() -> results.containsKey("ACTION_ADD_PHONE_BOOK_RESULT"));
        assertEquals(true, results.get("ACTION_ADD_PHONE_BOOK_RESULT"));
        assertTrue(ids(book.getContactList()).contains(10004L));
        assertEquals(1, book.getUnreadAddedCount());
        book.clearUnreadAdded();
        assertEquals(0, book.getUnreadAddedCount());

        // Only the first of the three results is awaited; the checks on the other two rely on
        // those having arrived by then. 10004 is in the phone book but not in the device contacts,
        // so the two checks differ.
        RxEvents.getInstance().post("com.cyrotec.app.mass.phone_book_CHECK_IN_PHONE_BOOK", 10004L);
        RxEvents.getInstance().post("com.cyrotec.app.mass.phone_book_CHECK_IN_SYS_CONSTANT", 10004L);
        RxEvents.getInstance().post("com.cyrotec.app.mass.phone_book_CALL_PHONE", 10004L);
        await(() -> results.containsKey("ACTION_CHECK_IN_PHONE_BOOK_RESULT"));
        assertEquals(true, results.get("ACTION_CHECK_IN_PHONE_BOOK_RESULT"));
        assertEquals(false, results.get("ACTION_CHECK_IN_SYS_CONSTANT_RESULT"));
        assertEquals(true, results.get("ACTION_CALL_PHONE_RESULT"));

        boolean[] edited = new boolean[1];
        // The edit replaces the display name, so the contact is then found by its new name, with
        // the new description and tag.
        book.editContact("10004", "陈老板", "收苹果", "客户", ok -> edited[0] = ok);
        await(() -> edited[0]);
        YmtContacts chen = book.searchContacts("陈老板").get(0);
        assertEquals("收苹果", chen.desc);
        assertEquals("客户", chen.phone_tag);

        boolean[] tagged = new boolean[1];
        // Tagging the contact found by 13800000003 removes 10003 from the list and from the
        // server's book.
        book.tagContacts(book.searchContacts("13800000003"), "供应商", ok -> tagged[0] = ok);
        await(() -> tagged[0] && !ids(book.getContactList()).contains(10003L));
        assertFalse(serverBook(10001).contains("10003"));

        RxEvents.getInstance().post("com.cyrotec.app.mass.phone_book_REMOVE_PHONE_BOOK", 10002L);
        await(() -> results.containsKey("ACTION_REMOVE_PHONE_BOOK_RESULT") && !ids(book.getContactList()).contains(10002L));
        assertEquals(true, results.get("ACTION_REMOVE_PHONE_BOOK_RESULT"));
        // Clearing the cache and reloading rereads the server: 10002 was removed and 10003 tagged
        // away, leaving only 10004.
        book.clearCache();
        load();
        assertEquals(java.util.Arrays.asList(10004L), ids(book.getContactList()));

        // The batch add takes its ids as one JSON array string; both come back, so the list
        // returns to three.
        RxEvents.getInstance().post(MyPhoneBookController.ACTION_BATCH_ADD_PHONE_BOOK,
                new Intent().putExtra("customer_ids", "[10002, 10003]"));
        await(() -> results.containsKey("ACTION_BATCH_ADD_PHONE_BOOK_RESULT") && book.getContactList().size() == 3);
        assertEquals(true, results.get("ACTION_BATCH_ADD_PHONE_BOOK_RESULT"));
    }

    @Test
    public void uploadsDeviceContactsAndAddsTheChosenNewOnes() throws Exception {
        // Registering under the contacts authority makes the controller's device queries read
        // DeviceContacts.rows.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        DeviceContacts.rows.clear();
        // "+86 138 0000 0002" matches the account holding 13800000002, so 10002 is listed with
        // sys_id "1"; 张三's number has no account, so the tab shows only one row.
        DeviceContacts.rows.add(new Object[]{"1", "王建国", "+86 138 0000 0002", 1L});
        DeviceContacts.rows.add(new Object[]{"2", "张三", "13900000009", 1L});
        // 10004's phone book is empty: its contacts tab uploads the device's contacts and lists those matched.
        HostAccount.prefs().edit().putLong(HostAccount.UID, 10004).commit();
        ActivityController<NativeChatActivity> controller = Robolectric.buildActivity(NativeChatActivity.class).setup();
        Activity page = controller.get();
        page.findViewById(R.id.tv_tab_contacts).performClick();
        ListView tab = page.findViewById(R.id.lv_contacts);
        await(() -> tab.getCount() == 1);
        assertEquals("1", book.getContactById(10002).sys_id);
        assertTrue(serverBook(10004).contains("10002"));
        // Both device rows, matched or not, are kept in the local device-contacts table.
        await(() -> new SysContactDB(RuntimeEnvironment.getApplication()).queryContacts().size() == 2);

        // Contacts changed and added on the device later are offered on the page; the user unchecks 李明 and adds.
        DeviceContacts.rows.set(1, new Object[]{"2", "张三丰", "13900000009", 2L});
        DeviceContacts.rows.add(new Object[]{"3", "赵秀英", "13800000003", 2L});
        DeviceContacts.rows.add(new Object[]{"4", "李明", "13800000001", 2L});
        book.uploadSysContacts(null);
        await(() -> ShadowDialog.getLatestDialog() instanceof AddNewContactsDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        ListView list = offer.findViewById(R.id.lv);
        assertEquals(3, list.getCount());
        list.getAdapter().getView(2, null, list).performClick();
        offer.findViewById(R.id.tv_add_new_contacts).performClick();
        // Adding shows the upload progress dialog, which closes once the chosen contacts are
        // matched: 赵秀英's number links 10003 with sys_id "3", giving the list [10002, 10003].
        await(() -> ShadowDialog.getLatestDialog() instanceof UplodingContactsProgressDialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof UplodingContactsProgressDialog);
        await(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("3", book.getContactById(10003).sys_id);
        assertEquals(java.util.Arrays.asList(10002L, 10003L), ids(book.getContactList()));
        assertEquals(2, tab.getCount());
        // The chat manager outlives the test: the page's dialog list stops listening to it.
        controller.pause().stop().destroy();
    }

    private RecyclerView openRecommendations(ActivityController<DailyRecommendUserListActivity> page) throws Exception {
        // The recommendation list is built under the test's current uid.
        RecyclerView list = page.setup().get().findViewById(R.id.rv_daily_recommend_user_list);
        // The condition is never true, so this always waits the full limit of 200 rounds of 50 ms,
        // giving the page's load time to finish.
        await(() -> false);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child views,
        // which getChildAt then returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void dailyRecommendationsAddOpenEmptyAndRestricted() throws Exception {
        // The first controller is kept so that later it can be reused for the signed-out case.
        ActivityController<DailyRecommendUserListActivity> page = Robolectric.buildActivity(DailyRecommendUserListActivity.class);
        RecyclerView list = openRecommendations(page);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("陈志强", ((TextView) row.findViewById(R.id.tv_daily_recommend_user_name)).getText().toString());
        // The add button on the first row follows 10004: a "关注成功" toast shows and 10004 appears in
        // the server's book.
        row.findViewById(R.id.tv_daily_recommend_user_to_add).performClick();
        await(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(serverBook(10001).contains("10004"));
        // Tapping the row body opens the user card through PluginWorkHelper, whose log line names
        // 10004.
        row.findViewById(R.id.ll_daily_recommend_user).performClick();
        assertTrue(ShadowLog.getLogsForTag("PluginWorkHelper").toString().contains("user_card [10004]"));

        // Everyone else is in the phone book: the empty view shows.
        AppServer.handle(10001, "uc/collect/appinfo/add_user.json", new JSONObject().put("key", 1607255));
        // The page is rebuilt from a new controller so it reloads after the server change.
        list = openRecommendations(Robolectric.buildActivity(DailyRecommendUserListActivity.class));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_no_data).getVisibility());

        // Signed out the server restricts the list (2993): the next return to the page closes it.
        signInAs(0, "");
        // A new controller is built under uid 0; the pause-resume cycle after loading is what
        // closes the page.
        page = Robolectric.buildActivity(DailyRecommendUserListActivity.class);
        openRecommendations(page);
        page.pause().resume();
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void permissionGuideWritesTheNumberOrCloses() {
        ActivityController<ContactsPermissionGuideActivity> page = Robolectric.buildActivity(ContactsPermissionGuideActivity.class).setup();
        // Allowing returns RESULT_OK, finishes the page and records three batched operations under
        // the contacts authority.
        page.get().findViewById(R.id.tv_allow).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page.get()).getResultCode());
        assertTrue(page.get().isFinishing());
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY).size());

        page = Robolectric.buildActivity(ContactsPermissionGuideActivity.class).setup();
        // Choosing later returns RESULT_CANCELED and finishes without writing anything checked
        // here.
        page.get().findViewById(R.id.tv_later).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page.get()).getResultCode());
        assertTrue(page.get().isFinishing());
    }
}
