/*
 * Keeps the user's contact list in memory, in a database and in an encrypted file, and keeps those
 * copies in step with the server. The in-memory store is contactCache, a SparseArray keyed by the
 * hash code of each customer id's decimal string. cachedContacts is a filtered, sorted list
 * rebuilt from that store. Loading tries the cache first, then the database, then the file named
 * after the logged-in phone number, and finally a paged server download. Add, tag, edit and remove
 * calls go to the server first; on success they update all three copies and broadcast
 * ACTION_DATA_CHANGED. The single instance from getInstance is shared by worker threads, the Rx io
 * scheduler and the main thread.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.manager.StagManager;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.SysContacts;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.database.YmtContactDB;
import com.cyrotec.app.mass.relationship.util.FilePersistenceUtil;
import com.cyrotec.app.mass.util.AESToolsUtil;
import com.cyrotec.app.mass.util.CallPhoneUtil;
import com.cyrotec.app.plugin.common.entity.CallInfoEntity;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;
import com.cyrotec.app.plugin.common.manager.UserIdentityCategoryManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.NetUtil;

import org.apache.http.Header;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的联系人
 */
public class MyPhoneBookController {

    /**
     * Receivers match the whole concatenated string, so any change to the prefix or the suffix
     * stops existing receivers from matching.
     */
    public final static String ACTION_PERMISSION_FAIL = "com.cyrotec.app.mass.phone_book_" + "ACTION_PERMISSION_FIAL";
    public final static String ACTION_INITIALIZING = "com.cyrotec.app.mass.phone_book_" + "ACTION_INITIALIZING";
    public final static String ACTION_INITIALIZE_FAIL = "com.cyrotec.app.mass.phone_book_" + "ACTION_INITIALZE_FAIL";
    public final static String ACTION_DATA_CHANGED = "com.cyrotec.app.mass.phone_book_" + "ACTION_DATA_CHANGED";
    public final static String ACTION_NEW_CONTACTS = "com.cyrotec.app.mass.phone_book_" + "ACTION_NEW_CONTACTS";

    public final static String ACTION_CHANGE_ACCOUNT = "com.cyrotec.app.mass.phone_book_" + "ACTION_CHANGE_ACCOUNT";
    public final static String ACTION_SHOW_CONTACTS_LIST = "com.cyrotec.app.mass.phone_book_" + "ACTION_SHOW_CONTACTS_LIST";
    public final static String ACTION_DISMISS_DIALOG = "com.cyrotec.app.mass.phone_book_" + "ACTION_DISMISS_DIALOG";

    /**
     * The new and edited contact extras travel with ACTION_CHANGE_ACCOUNT and ACTION_NEW_CONTACTS,
     * and EXTRA_NEW_CONTACTS also keys the list in buildSyncBundle.
     */
    public final static String EXTRA_EDIT_CONTACTS = "com.cyrotec.app.mass.phone_book_" + "EXTRA_EDIT_CONTACTS";
    public final static String EXTRA_NEW_CONTACTS = "com.cyrotec.app.mass.phone_book_" + "EXTRA_NEW_CONTACTS";
    public final static String EXTRA_TYPE_CONTACTS = "extra_type_contacts";
    /**
     * Match levels used by searchContacts: 1 for an all-digit term, 2 for an all-letter term, and
     * the literal 3 for anything else.
     */
    public final static int LEVEL_ONE = 1;
    public final static int LEVEL_TWO = 2;
    /**
     * Used as the bus tag on batchAddPhoneBook; the reply goes out under ACTION_BATCH_ADD_RESULT,
     * which has a different prefix.
     */
    public final static String ACTION_BATCH_ADD_PHONE_BOOK = "com.cyrotec.app.mass.phone_book_" + "BATCH_ADD_PHONE_BOOK";
    public static final String ACTION_BATCH_ADD_RESULT = "com.cyrotec.app.mass." + "ACTION_BATCH_ADD_PHONE_BOOK_RESULT";
    public final static String EXTRA_CONTACTS = "extra_contacts";
    public final static String EXTRA_TITLE = "extra_title";
    /**
     * Doubles as the preference key under which the call configuration JSON is stored and read
     * back by loadCallInfo.
     */
    public static final String EXTRA_CALL_INFO = "call_info";
    /**
     * Actions for the local broadcast receiver: LOGIN_ACTION reloads the default tags and every
     * other action in the filter clears the cache.
     */
    public static final String LOGOUT_ACTION = "logout";
    public static final String LOGIN_ACTION = "login";
    public final static int LEVEL_ZERO = 0;
    public final static int LEVEL_ONE_ALT = 1;
    public final static int LEVEL_TWO_ALT = 2;
    /**
     * Built once, when the class is initialised, from the phone number at that moment, so it does
     * not follow a later account change; isDeleteFlagSet and setDeleteFlag build their key fresh
     * on every call instead.
     */
    public static final String CONTACT_IMEI_KEY = "contact_imei_" + PhoneNumberManager.getInstance().getPhoneNumber();
    public static final String DEL_MOBILE_FLAG_KEY = "del_mobile_flag" + PhoneNumberManager.getInstance().getPhoneNumber();
    /**
     * Public and not final, so reassigning it changes how default tags and phone tags are split
     * and how search text is joined.
     */
    public static String SEPARATOR = ",";
    public static final String PHONE_BOOK_TITLE = "手机联系人";
    /**
     * needsSync reads this key with a default of 0, which counts as very old; getLastUpdateTime
     * reads it with the current time as the default.
     */
    public static String LAST_UPDATE_TIME_KEY = "lastupdatetime";
    public static String OTHER_GROUP_NAME = "其他";

    /**
     * Filled lazily from preferences; callContact needs it before routing a customer call through
     * CallTransferManager.
     */
    public CallInfoEntity callInfo;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    static volatile MyPhoneBookController instance;
    /**
     * The key is String.valueOf(customer_id).hashCode(); for id 123 that is "123".hashCode() =
     * 48690. Every put, lookup and removal in this class uses the same form, so a repeated id
     * replaces the earlier entry.
     */
    public SparseArray<YmtContacts> contactCache = new SparseArray<>();// 联系人缓存 - 用hashcode存储，可以去重
    ArrayMap<String, List<String>> groupedTags = new ArrayMap<>();//缓存tag
    /**
     * Collects the downloaded pages; downloadContacts starts a new list whenever pageIndex is 1.
     */
    List<YmtContacts> ymtContactList;// 网络下载的联系人列表
    private List<String> defaultTags = new ArrayList<>();
    //3g下每隔10天刷新一次通讯录。
    private long threshold3gInterval = 1000 * 60 * 60 * 24 * 10;
    //wifi下每隔5天刷新一次通讯录
    private long thresholdWifiInterval = 1000 * 60 * 60 * 24 * 5;
    private boolean pendingFlag = false;
    /**
     * Set false at the start of loadLocalOrNetwork and true only when the database or the file
     * supplied the contacts.
     */
    boolean loadedFromLocal = false;
    /**
     * Page parameters for downloadContacts; pageIndex 1 means the accumulated list is started
     * over.
     */
    int pageSize = 20;
    int pageIndex = 1;
    private int retryCount = 0;
    int updateCounter = 0;
    /**
     * Ids of newly added contacts the user has not viewed, stored in preferences as JSON under
     * "unread_new_added_focus"; null means not yet read from preferences.
     */
    private HashSet<Long> unreadAddedIds;//未读新增

    private boolean unusedSyncing = false;
    /**
     * True only while doDeleteContacts is running its steps.
     */
    private boolean deleting = false;//是否正在删除的标记
    /**
     * When true, loadLocalOrNetwork uploads system contacts instead of downloading, and
     * saveContacts skips the unread bump; saveContacts and loadAfterSync reset it to false.
     */
    boolean firstUseFlag = false;//是否第一次使用

    /**
     * Initial file name from the phone number at construction. saveContactsToSd and
     * loadContactsFromSd recompute it from the current phone number.
     */
    String cacheFileName = "ymt" + PhoneNumberManager.getInstance().getPhoneNumber() + "_v3.log";//V3 序列化的方式

    /**
     * loadContactsInternal starts no new load while either flag is true; downloadContacts sets
     * loadingNetwork and clearCache resets both.
     */
    boolean loadingLocal = false;
    boolean loadingNetwork = false;
    private BroadcastReceiver logoutReceiver;

    private String MORE_CUSTOMERS_TAG = "更多客户";
    private String FOLLOWED_TAG = "曾经关注的";

    private int syncLevel = 3;

    /**
     * Shared Gson used for the unread-id set; the other methods build their own instances.
     */
    private Gson gson = new Gson();

    /**
     * The constructor runs once per instance, from getInstance, and does its setup work here.
     */
    public MyPhoneBookController() {
        // getContactList runs on its own thread, so it can overlap the receiver setup below and
        // getInstance's cache check; rebuildContactList is synchronized on this object, which
        // orders it against the load and download methods.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getContactList();
            }
        }).start();
        registerLogoutReceiver();
        loadDefaultTags();
        loadCallInfo();
    }

    /**
     * Reads the JSON stored under EXTRA_CALL_INFO. An empty value or one that fails to parse
     * leaves callInfo null, and once callInfo is set this method never replaces it.
     */
    public void loadCallInfo() {
        if (callInfo == null) {
            Gson gson = new Gson();
            String result = RelationshipApp.getInstance().getPrefrences().getPreferences().getString(EXTRA_CALL_INFO, "");
            if (!TextUtils.isEmpty(result)) {
                try {
                    CallInfoEntity callInfoEntity = gson.fromJson(result,
                            CallInfoEntity.class);
                    if (callInfoEntity != null) {
                        callInfo = callInfoEntity;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public CallInfoEntity getCallInfo() {
        if (callInfo == null) {
            loadCallInfo();
        }
        return callInfo;
    }

    /**
     * Splits "deftags" on SEPARATOR, so "a,b" gives [a, b]. String.split drops trailing empty
     * parts, so "a,b," also gives [a, b]. An empty preference leaves the current list unchanged
     * rather than clearing it.
     */
    public void loadDefaultTags() {
        String tags = RelationshipApp.getInstance().getPrefrences().getPreferences().getString("deftags", "");
        if (!TextUtils.isEmpty(tags)) {
            String[] strs = tags.split(SEPARATOR);
            if (strs != null && strs.length > 0) {
                defaultTags = new ArrayList<>();
                Collections.addAll(defaultTags, strs);
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the check
     * inside the lock stops two threads from each building an instance.
     */
    public static MyPhoneBookController getInstance() {

        if (null == instance) {
            synchronized (MyPhoneBookController.class) {
                if (null == instance) {
                    instance = new MyPhoneBookController();
                }
            }
        }
        // clearCache sets contactCache to null, so this repairs it. The DB load is asynchronous
        // and the cache is swapped on the main thread later, so the returned instance may still
        // hold an empty cache; the swap leaves a cache that a save has filled meanwhile.
        if (instance.contactCache == null || instance.contactCache.size() <= 0) {
            if (instance.contactCache == null) {
                instance.contactCache = new SparseArray<>();
            }
            Observable.just(instance).subscribeOn(Schedulers.io()).map(controller ->
                    controller.loadContactsFromDb()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(contacts -> {
                        if (contacts != null && (instance.contactCache == null || instance.contactCache.size() <= 0)) {
                            instance.contactCache = contacts;
                        }
                    });
        }

        return instance;
    }

    /**
     * Called once when the plug-in starts. The constructor has already bound the bus events and
     * the login receiver; this starts the phone-book load (local first, network when needed).
     */
    public void init() {
        // Passes no callback and a non-refresh flag, so the load counts as incremental and
        // broadcasts a data change once contacts are available.
        loadContacts(null);
    }

    /**
     * 清空缓存
     */
    public void clearCache() {
        contactCache = null;
        groupedTags = null;
        ymtContactList = null;
        if (cachedContacts != null) {
            cachedContacts.clear();
        }
        loadingLocal = false;
        loadingNetwork = false;
        firstUseFlag = false;

        RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putString("unread_new_added_focus", "").apply();
        UploadSysContacts.getInstance().setSysContacts((ArrayList<SysContacts>) null, (ArrayList<SysContacts>) null);
    }

    /**
     * Unregisters any earlier receiver first, so calling this again does not leave two receivers
     * listening.
     */
    public void registerLogoutReceiver() {
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(YMTApp.getContext())
                    .unregisterReceiver(logoutReceiver);
        }

        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only LOGOUT_ACTION and LOGIN_ACTION are in the filter, so the else branch
                // handles logout.
                if (LOGIN_ACTION.equals(intent.getAction())) {
                    //初始化
                    loadDefaultTags();
                } else {
                    clearCache();
                }
            }
        };
        // Binds this object to RxEvents each time this method runs, which is what lets the
        // @Receive-tagged methods below get events.
        RxEvents.getInstance().binding(this);
        IntentFilter filter = new IntentFilter(LOGOUT_ACTION);
        filter.addAction(LOGIN_ACTION);
        LocalBroadcastManager.getInstance(YMTApp.getContext()).registerReceiver(
                logoutReceiver, filter);
    }

    /**
     * Bus entry point; the lookup result is handed to the callback object built around this
     * controller.
     */
    @Receive(tag = "com.cyrotec.app.mass.phone_book_CHECK_IN_SYS_CONSTANT")
    protected void checkInSysContacts(final Long customer_id) {
        checkInSystemContactAsync(customer_id, new MyPhoneBookController$3(this));
    }

    @Receive(tag = "com.cyrotec.app.mass.phone_book_CALL_PHONE")
    protected void callPhone(final Long customer_id) {
        callContactAsync(customer_id, new MyPhoneBookController$4(this));
    }

    /**
     * Runs the database lookup on the io scheduler and posts on the main thread whether the id
     * read back is non-zero. A missing contact or one with status 2 comes back as a freshly built
     * YmtContacts.
     */
    @Receive(tag = "com.cyrotec.app.mass.phone_book_CHECK_IN_PHONE_BOOK")
    protected void checkInPhoneBook(final Long customer_id) {
        Observable.just(null).map(o -> getContactById(customer_id).customer_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> RxEvents.getInstance().post("com.cyrotec.app.mass.ACTION_CHECK_IN_PHONE_BOOK_RESULT",
                        id != 0L));
    }

    /**
     * Never returns null: a missing row or one with status 2 is replaced by a new YmtContacts.
     * Callers tell the cases apart by customer_id, and status 2 rows are also left out of
     * rebuildContactList and searchContacts.
     */
    public YmtContacts getContactById(long customer_id) {
        YmtContacts contact = YmtContactDB.getInstance(YMTApp.getContext()).getContact(customer_id);
        if (contact == null || contact.status == 2) {
            contact = new YmtContacts();
        }
        return contact;
    }


    @Receive(tag = "com.cyrotec.app.mass.phone_book_REMOVE_PHONE_BOOK")
    protected void removePhoneBook(final Long customer_id) {
        removeContact(customer_id, new MyPhoneBookController$5(this));
    }

    @Receive(tag = "com.cyrotec.app.mass.phone_book_ADD_PHONE_BOOK")
    public void addPhoneBook(Intent intent) {
        long customer_id = Long.parseLong(intent.getStringExtra("customer_id"));
        String tag = intent.getStringExtra("extra");
        String stag = intent.getStringExtra("stag");
        CallBack callBack = result -> RxEvents.getInstance().post("com.cyrotec.app.mass.ACTION_ADD_PHONE_BOOK_RESULT", result);
        if (!TextUtils.isEmpty(tag)) {
            addContactWithTag(customer_id, tag, stag, callBack);
        } else {
            addContact(customer_id, stag, callBack);
        }

    }

    /**
     * 批量添加联系人
     *
     * @param intent
     */
    @Receive(tag = ACTION_BATCH_ADD_PHONE_BOOK)
    public void batchAddPhoneBook(Intent intent) {
        // "customer_ids" is expected to be a JSON array such as "[12,34]", parsed to [12L, 34L]. A
        // parse error is caught and nothing is posted. A missing extra parses to null, and
        // addBatchContacts then reports false.
        Gson gson = new Gson();
        try {
            List<Long> customerIds = gson.fromJson(intent.getStringExtra("customer_ids"), new TypeToken<List<Long>>() {
            }.getType());

            String extra = intent.getStringExtra("extra");
            String stag = intent.getStringExtra("stag");

            addBatchContacts(customerIds, extra, stag, result -> RxEvents.getInstance().post(ACTION_BATCH_ADD_RESULT, result));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The set is loaded lazily on first use. isChanged marks only the empty-to-non-empty and
     * non-empty-to-empty transitions: adding 5 to {} changes it, adding 6 to {5} does not, and
     * removing 5 from {5} does. The set is written back on every call, and the broadcast goes out
     * only on a transition.
     */
    @TargetApi(9)
    void updateUnreadAdded(boolean isIncrement, Long customer_id) {
        if (unreadAddedIds == null) {
            String value = RelationshipApp.getInstance().getPrefrences().getPreferences().getString("unread_new_added_focus", null);
            if (TextUtils.isEmpty(value)) {
                unreadAddedIds = new HashSet<Long>();
            } else {
                unreadAddedIds = gson.fromJson(value, new TypeToken<HashSet<Long>>() {
                }.getType());
            }
        }
        synchronized (unreadAddedIds) {
            boolean isChanged = false;
            if (isIncrement) {
                isChanged = unreadAddedIds.size() == 0;
                unreadAddedIds.add(customer_id);
            } else {
                if (unreadAddedIds.contains(customer_id)) {
                    unreadAddedIds.remove(customer_id);
                    isChanged = unreadAddedIds.size() == 0;
                }
            }
            // An empty set is stored as "", which both lazy loaders read as "start with an empty
            // or null set".
            RelationshipApp.getInstance().getPrefrences().getPreferences().
                    edit().
                    putString("unread_new_added_focus", unreadAddedIds != null && unreadAddedIds.size() > 0
                            ? gson.toJson(unreadAddedIds) : "").
                    apply();
            //从无到有，或者从有到无都需要刷起底栏
            if (isChanged) {
                Intent intent = new Intent("com.cyrotec.app.activity.RECEIVER");
                RelationshipApp.getAppContext().sendBroadcast(intent);
            }
        }
    }

    /**
     * When the preference is empty, the field stays null and the count is 0, so the next call
     * reads the preference again.
     */
    public int getUnreadAddedCount() {
        int count = 0;
        if (unreadAddedIds == null) {//用时再取
            String value = RelationshipApp.getInstance().getPrefrences().getPreferences().
                    getString("unread_new_added_focus", "");
            if (!TextUtils.isEmpty(value)) {
                unreadAddedIds = gson.fromJson(value, new TypeToken<HashSet<Long>>() {
                }.getType());
                count = unreadAddedIds == null ? 0 : unreadAddedIds.size();
            }
        } else {
            count = unreadAddedIds.size();
        }

        return count;
    }

    @TargetApi(9)
    public void clearUnreadAdded() {
        if (unreadAddedIds != null) {
            synchronized (unreadAddedIds) {
                unreadAddedIds.clear();
                unreadAddedIds = null;
            }
        }

        String value = RelationshipApp.getInstance().getPrefrences().getPreferences().
                getString("unread_new_added_focus", "");
        if (!TextUtils.isEmpty(value)) {
            RelationshipApp.getInstance().getPrefrences().getPreferences().
                    edit().putString("unread_new_added_focus", "").
                    apply();
            //从无到有，或者从有到无都需要刷起底栏
            Intent intent = new Intent("com.cyrotec.app.activity.RECEIVER");
            RelationshipApp.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * A filled cache answers at once with true, and a non-refresh call also broadcasts a data
     * change. Otherwise the load runs with isIncremental = !isRefresh, so init and other
     * non-refresh loads are incremental.
     */
    public void loadContacts(boolean isRefresh, final CallBack callBack) {
        if (!isCacheEmpty()) {
            if (callBack != null) {
                callBack.onResult(true);
            }
            if (!isRefresh) {
                sendDataChanged(YMTApp.getContext());
            }
            return;
        }
        loadContactsInternal(callBack, isRefresh ? false : true);
    }

    public void loadContacts(final CallBack callBack) {
        loadContacts(false, callBack);
    }

    public boolean isLocalOnly() {
        return false;
    }

    public void uploadSysContacts(CallBack callBack) {
        UploadSysContacts.getInstance().uploadAll(true, false);
    }

    /**
     * Falls back to the current time when nothing is stored, so an account that has never synced
     * reports "now".
     */
    public long getLastUpdateTime() {
        long time = RelationshipApp.getInstance().getPrefrences().getPreferences().
                getLong(LAST_UPDATE_TIME_KEY, System.currentTimeMillis());
        return time;
    }

    //缓存list
    ArrayList<YmtContacts> cachedContacts;

    /**
     * An empty or null list triggers a full rebuild. Otherwise the existing list is re-sorted in
     * place, so a caller holding it sees the new order.
     */
    public ArrayList<YmtContacts> getContactList() {
        if (cachedContacts == null || cachedContacts.size() <= 0) {
            rebuildContactList();
        } else {//重新排序
            sortContacts(cachedContacts);
        }
        return cachedContacts;
    }

    /**
     * The list is replaced before filling, and it stays empty when neither the cache nor the
     * database has contacts. Entries with id 0 or status 2 are skipped, and call_flag is set to 1
     * on the shared cache objects themselves whenever sys_id is present.
     */
    synchronized final void rebuildContactList() {
        cachedContacts = new ArrayList<>();
        if (contactCache == null || contactCache.size() <= 0) {
            contactCache = loadContactsFromDb();
        }
        if (contactCache != null && contactCache.size() > 0) {
            for (int i = 0; i < contactCache.size(); i++) {
                YmtContacts contactList = contactCache.valueAt(i);
                if (contactList != null && contactList.customer_id != 0 && contactList.status != 2) {
                    //有系统联系人id的标记为系统联系人
                    if (!TextUtils.isEmpty(contactList.sys_id)) {
                        contactList.call_flag = 1;
                    }
                    cachedContacts.add(contactList);
                }
            }
            try {
                sortContacts(cachedContacts);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void removeInvalid(List<YmtContacts> contactsList) {
        Iterator iterator = contactsList.iterator();
        while (iterator.hasNext()) {
            YmtContacts ymtContact = (YmtContacts) iterator.next();
            if (ymtContact.customer_id == 0) {
                iterator.remove();
            }
        }
    }


    /**
     * A logged-out user gets false and an empty cache. A filled cache with a non-zero phone-book
     * version is answered at once. An idle controller starts loadLocalOrNetwork on a new thread,
     * and any load already in progress makes this call return without calling back.
     */
    void loadContactsInternal(final CallBack callBack, final boolean isIncremental) {
        if (!PhoneNumberManager.getInstance().isLogin()) {
            if (callBack != null) {
                callBack.onResult(false);
            }

            contactCache = new SparseArray<YmtContacts>();

            return;
        }
        if (contactCache == null) {
            contactCache = new SparseArray<YmtContacts>();
        }

        if (contactCache.size() > 0 && !isCacheEmpty()) {
            sendDataChanged(YMTApp.getContext());
            if (callBack != null) {
                callBack.onResult(true);
            }
            return;
        }

        if (loadingLocal || loadingNetwork) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                loadLocalOrNetwork(callBack, isIncremental);
            }
        }.start();

    }

    /**
     * 先读本地数据库，需要时再从网络下载
     *
     * @param callBack
     */
    private synchronized void loadLocalOrNetwork(CallBack callBack, boolean isIncremental) {
        LogUtil.log("开始读取示例联系人");
        loadedFromLocal = false;
        final SparseArray<YmtContacts> localContacts = loadContactsFromDb();

        // Goes to the sync branch when the database and file hold nothing, when needsSync finds
        // the last update too old, or when the phone-book version is 0; otherwise the local copy
        // is used as is.
        if (localContacts == null || localContacts.size() <= 0 || needsSync() || RelationshipApp.getInstance().getPrefrences().getPhoneBookVersion() == 0) {
            if (firstUseFlag) {
                // System contacts are uploaded only on an incremental load that still has an empty
                // cache; either way the callback reports true, posted to the main thread.
                if (isIncremental && (contactCache == null || contactCache.size() <= 0)) {
                    LogUtil.log("已经确定是第一次使用了 开始上传系统联系人");
                    UploadSysContacts.getInstance().uploadAll(isIncremental, true);
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                });
            } else {
                // Skips the download when one is already running, in which case this callback is
                // never called.
                if (!loadingNetwork) {
                    downloadContacts(new CallBack() {
                        @Override
                        public void onResult(boolean isSuccessful) {
                            if (callBack != null) {
                                callBack.onResult(isSuccessful);
                            }
                        }
                    }, isIncremental);
                }
            }
        } else {
            // On this branch the callback runs on the worker thread, not the main thread, unlike
            // the first-use branch above.
            loadedFromLocal = true;
            contactCache = localContacts;
            LogUtil.log("开始从本地数据库读取示例联系人 : " + localContacts.size());
            if (isIncremental) {
                sendDataChanged(YMTApp.getContext());
            }
            if (callBack != null) {
                callBack.onResult(true);
            }
        }
    }

    /**
     * Synchronized with the other load methods. loadingNetwork is set before the request is sent
     * so that loadContactsInternal and loadAfterSync do not start another one. The response goes
     * to the callback object built with callBack and isIncremental.
     */
    final synchronized void downloadContacts(final CallBack callBack, final boolean isIncremental) {
        if (ymtContactList == null || pageIndex == 1) {
            ymtContactList = new ArrayList<>();
        }

        //请求结束前标记为正在从网络加载
        loadingNetwork = true;
        LogUtil.log("开始从网络读取示例联系人");
        UserCenterApi.DownloadYmtContactRequest downloadYmtContactApiRequest =
                new UserCenterApi.DownloadYmtContactRequest(pageIndex, pageSize);

        API.fetch(downloadYmtContactApiRequest, new MyPhoneBookController$12(this, callBack, isIncremental), "");
    }


    /**
     * Reads the key built from the current phone number and is true only for the value 1; a
     * missing value reads as 0.
     */
    public boolean isDeleteFlagSet() {
        return RelationshipApp.getInstance().getPrefrences().getPreferences().
                getInt("del_mobile_flag" + PhoneNumberManager.getInstance().getPhoneNumber(), 0) == 1;
    }

    /**
     * Values outside 0 to 3 are ignored. commit writes synchronously, unlike the apply calls
     * elsewhere. saveContacts sets the value 2.
     */
    public void setDeleteFlag(int flag) {
        if (flag >= 0 && flag <= 3) {
            RelationshipApp.getInstance().getPrefrences().getPreferences().
                    edit().
                    putInt("del_mobile_flag" + PhoneNumberManager.getInstance().getPhoneNumber(), flag).
                    commit();
        }
    }

    /**
     * 按标签删除联系人
     *
     * @param ymtContactsList
     * @param callBack
     */
    public void tagContacts(final List<YmtContacts> ymtContactsList, String tag, final CallBack callBack) {
        if (ymtContactsList == null || ymtContactsList.size() <= 0 || TextUtils.isEmpty(tag)) {
            if (callBack != null) {
                callBack.onResult(true);
            }
            return;
        }

        if (RelationshipApp.getInstance().getCurrentActivity() != null) {
            DialogHelper.showProgressDialog(RelationshipApp.getInstance().getCurrentActivity(), "删除中，请稍候 ...");
        }
        final List<String> customerIdList = new ArrayList<String>();

        for (int i = 0; i < ymtContactsList.size(); i++) {
            YmtContacts ymtContact = ymtContactsList.get(i);
            if (ymtContact != null && ymtContact.customer_id != 0) {
                customerIdList.add("" + ymtContact.customer_id);
            }

        }

        // The literal 4 and the empty third argument are passed through to the request unchanged.
        UserCenterApi.EditTagRequest api = new UserCenterApi.EditTagRequest(4, tag, "", customerIdList);
        API.fetch(api, new APICallback<UserCenterApi.EditTagResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.EditTagResponse parsedResponse) {
                if (RelationshipApp.getInstance().getCurrentActivity() != null) {
                    DialogHelper.dismissProgressDialog();
                }

                boolean deleteFlag = false;
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    deleteByKeys(customerIdList);
                    deleteFlag = true;
                }
                if (callBack != null) {
                    callBack.onResult(deleteFlag);
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (RelationshipApp.getInstance().getCurrentActivity() != null) {
                    DialogHelper.dismissProgressDialog();
                }

                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, "");
    }

    /**
     * 搜索联系人
     *
     * @param term
     */
    public ArrayList<YmtContacts> searchContacts(String term) {
        long startTime = System.currentTimeMillis();
        ArrayList<YmtContacts> resultList = null;
        if (TextUtils.isEmpty(term)) {
            resultList = getContactList();
        } else if (cachedContacts != null && cachedContacts.size() > 0) {
            resultList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();
            // Deletes printable ASCII characters other than letters and digits, so "138-00"
            // becomes "13800" and "张三!" becomes "张三". Spaces (0x20) and non-ASCII characters are
            // kept.
            term = term.replaceAll("((?=[\\x21-\\x7e]+)[^A-Za-z0-9])", "");

            Pattern p = Pattern.compile(term);
            // "*" also matches an empty string, so a term made only of symbols, such as "--",
            // becomes "" and takes level 1. "".contains then matches every valid contact.
            boolean isNumeric = Pattern.matches("^[0-9]*$", term);
            boolean isAlphabeti = Pattern.matches("^[A-Za-z]+$", term);

            //1 数字，2 字母，3 其他
            int level = 3;
            if (isNumeric) {
                level = LEVEL_ONE;
            } else if (isAlphabeti) {
                level = LEVEL_TWO;
            }
            LogUtil.log("Pattern:" + (System.currentTimeMillis() - startTime));
            for (int i = 0; i < cachedContacts.size(); i++) {
                YmtContacts cache = cachedContacts.get(i);
                if (cache == null || cache.customer_id == 0 || cache.status == 2) {
                    continue;
                }

                // Level 1 looks in mobile and name, so "138" finds mobile "13800000000". Level 2
                // looks in the pinyin fields and name, and its contains check is case-sensitive,
                // so "ZS" does not match "zs".
                if (level == LEVEL_ONE) {
                    sb = new StringBuilder(cache.mobile + SEPARATOR + cache.name);

                    if (sb.toString().contains(term)) {
                        resultList.add(cache);
                    }
                } else if (level == LEVEL_TWO) {
                    sb = new StringBuilder(cache.jianpin + SEPARATOR + cache.quanpin + SEPARATOR + cache.name);

                    if (sb.toString().contains(term)) {
                        resultList.add(cache);
                    }
                } else {
                    // Other terms are matched against name, phone tag, description and the
                    // category names of numeric user_tag ids. Ids that are not numeric, or are
                    // negative, add nothing.
                    sb = new StringBuilder(cache.name + SEPARATOR + cache.phone_tag + SEPARATOR + cache.desc);
                    if (!TextUtils.isEmpty(cache.user_tag)) {
                        String[] userTags = cache.user_tag.split(",");
                        if (userTags != null && userTags.length > 0) {
                            for (String i1 :
                                    userTags) {
                                try {
                                    int id = Integer.parseInt(i1);
                                    if (id >= 0) {
                                        sb.append(UserIdentityCategoryManager.getInstance().getUserIdCategorySubTypeName(id)).
                                                append(SEPARATOR);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }

                    if (sb.toString().contains(term)) {
                        resultList.add(cache);
                    }
                }
            }

            LogUtil.log("搜索：" + term + " 结果：" + resultList.size() + " 个 " + (System.currentTimeMillis() - startTime));
        }

        return resultList;
    }


    /**
     * Any exception inside is caught, so callers return normally even if the sort fails partway.
     */
    public void sortContacts(ArrayList<YmtContacts> contacts) throws IllegalArgumentException {
        try {
            // ContactsComparator treats two empty strings as equal and a null quanpin as empty,
            // so Collections.sort does not throw on them. Any other exception is
            // swallowed, so the list may be left partly sorted.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(contacts, new ContactsComparator());
        } catch (Exception e) {
        }
    }

    /**
     * Sorts contacts whose toString is empty to the end. Contacts whose first character is above
     * 'z', such as Chinese names, come before those at or below 'z'. Within each group, quanpin is
     * compared with a Chinese-locale Collator. For example, "张三" sorts before "Amy".
     */
    private static class ContactsComparator implements Comparator {

        private Comparator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareContacts((YmtContacts) obj1, (YmtContacts) obj2);
        }

        public int compareContacts(YmtContacts contact1, YmtContacts contact2) {
            int result = 0;
            if (contact1 != contact2) {
                String string1 = contact1.toString();
                String string2 = contact2.toString();
                if (TextUtils.isEmpty(string1) || TextUtils.isEmpty(string2)) {
                    if (TextUtils.isEmpty(string1)) {
                        // Two empty values compare as 0, which keeps this symmetric for the sort.
                        return TextUtils.isEmpty(string2) ? 0 : 1;
                    } else if (TextUtils.isEmpty(string2)) {
                        return -1;
                    }
                }
                char char1 = string1.charAt(0);
                char char2 = string2.charAt(0);
                if (isAsciiChar(char1) && !isAsciiChar(char2)) {
                    return 1;
                } else if (!isAsciiChar(char1) && isAsciiChar(char2)) {
                    return -1;
                }
                result = collator.compare(contact1.quanpin == null ? "" : contact1.quanpin,
                        contact2.quanpin == null ? "" : contact2.quanpin);
            }
            return result;
        }

        /**
         * Any char up to 'z' counts, including digits and punctuation; '{', '|', '}' and '~' fall
         * in the other group.
         */
        private boolean isAsciiChar(final char c) {
            return c <= 'z';
        }
    }

    /**
     * Does nothing for a null contact, call_flag 2 or an empty mobile. A contact with a positive
     * id and no sys_id is called through CallTransferManager using the current activity, not the
     * passed context. If no call configuration is stored, downloadFirstPage fetches it and this
     * attempt places no call. Every other contact is dialled directly.
     */
    public void callContact(Activity context, YmtContacts ymtContact) {
        if (ymtContact == null || ymtContact.call_flag == 2 || TextUtils.isEmpty(ymtContact.mobile)) {
            return;
        }

        if (ymtContact.customer_id > 0 && TextUtils.isEmpty(ymtContact.sys_id)) {
            if (callInfo == null) {
                loadCallInfo();
            }
            if (callInfo != null) {
                CallTransferManager.getInstance().call400(RelationshipApp.getInstance().getCurrentActivity(),
                        "my_focused_client", "" + ymtContact.customer_id, ymtContact.customer_id);

            } else {//可能尚未拉取号码配置
                downloadFirstPage();
            }
        } else {
            CallPhoneUtil.call(context, ymtContact.mobile);
        }
    }

    /**
     * true means callContact was reached, not that a call was placed, since callContact can return
     * early. A non-positive id with a null callback falls through to the lookup, and the
     * placeholder then takes the else branch.
     */
    public void callContactAsync(long customer_id, SimpleEventCallback<Boolean> simpleEventCallback) {
        if (customer_id <= 0 && simpleEventCallback != null) {
            simpleEventCallback.onEvent(false);
            return;
        }
        YmtContacts ymtContact = null;
        try {
            ymtContact = getContactById(customer_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ymtContact != null && ymtContact.customer_id > 0) {
            callContact(RelationshipApp.getInstance().getCurrentActivity(), ymtContact);
            if (simpleEventCallback != null) {
                simpleEventCallback.onEvent(true);
            }
        } else {
            if (simpleEventCallback != null) {
                simpleEventCallback.onEvent(false);
            }
        }

    }

    /**
     * Reports true only for a stored contact with a positive id and a non-empty sys_id.
     */
    public void checkInSystemContactAsync(long customer_id, SimpleEventCallback<Boolean> simpleEventCallback) {
        if (customer_id <= 0 && simpleEventCallback != null) {
            simpleEventCallback.onEvent(false);
            return;
        }
        YmtContacts ymtContact = null;
        try {
            ymtContact = getContactById(customer_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ymtContact == null || ymtContact.customer_id <= 0 || TextUtils.isEmpty(ymtContact.sys_id)) {
            if (simpleEventCallback != null) {
                simpleEventCallback.onEvent(false);
            }
        } else {
            if (simpleEventCallback != null) {
                simpleEventCallback.onEvent(true);
            }
        }

    }

    /**
     * 删除联系人(1.根据id从db中删除 -- 2.更新SD卡文件 -- 3.通知页面)
     *
     * @param keyList
     */
    private void deleteByKeys(final List<String> keyList) {
        if (Looper.getMainLooper() == Looper.myLooper()) { //主线程中需要放在子线程作一次
            (new Thread() {
                @Override
                public void run() {
                    doDeleteContacts(keyList);

                }
            }).

                    start();
        } else {
            doDeleteContacts(keyList);
        }
    }

    /**
     * Returns false only for a null list; both branches below return true. Each branch removes the
     * ids from the database, notifies UploadSysContacts, rewrites the file, drops the ids from
     * contactCache and rebuilds the list. Afterwards a data change goes out, and
     * ACTION_DISMISS_DIALOG is sent through LocalBroadcastManager, which receivers of the global
     * sendDismissDialog broadcast do not get.
     */
    private boolean doDeleteContacts(List<String> keyList) {
        long startTime = System.currentTimeMillis();
        if (keyList == null) {
            return false;
        }
        deleting = true;

        // Only deletions of more than 1000 ids show a progress dialog, posted to the main thread
        // because this runs on a worker.
        if (keyList.size() > 1000) {
            new Handler(Looper.getMainLooper()).
                    post(() -> {
                        if (RelationshipApp.getInstance().getCurrentActivity() != null) {
                            DialogHelper.showProgressDialog(RelationshipApp.getInstance().getCurrentActivity(),
                                    "删除中，请稍候 ...");
                        }
                    });
        }

        LogUtil.log("开始删除手机联系人了");
        // The file is blanked before the database delete. If the last contacts are removed,
        // saveContactsToSd reloads from an empty database, and loadContactsFromDb then falls back
        // to the file. A blank file gives null and the file stays empty; the old file would have
        // restored the deleted contacts into the database.
        FilePersistenceUtil.saveText("", cacheFileName);
        LogUtil.log("时间1：" + (System.currentTimeMillis() - startTime));
        boolean isSuccess = YmtContactDB.getInstance(YMTApp.getContext()).deleteContactsByYmtIds(keyList);
        if (isSuccess) {
            LogUtil.log("时间2：" + (System.currentTimeMillis() - startTime));
            UploadSysContacts.getInstance().onYmtContactsDeleted();
            LogUtil.log("时间3：" + (System.currentTimeMillis() - startTime));
            saveContactsToSd();
            LogUtil.log("时间4：" + (System.currentTimeMillis() - startTime));
            //更新缓存列表
            if (contactCache != null && contactCache.size() > 0) {
                int id = 0;
                for (String s :
                        keyList) {
                    if (s != null) {
                        // The keys are decimal id strings, so their hash codes equal the keys
                        // saveContacts used for the same ids.
                        id = s.hashCode();
                        contactCache.remove(id);
                    }
                }
            }
            rebuildContactList();
        } else { //第一次删除失败时再删除一次
            LogUtil.log("开始第二次删除联系人");
            YmtContactDB.getInstance(YMTApp.getContext()).deleteContactsByYmtIds(keyList);
            LogUtil.log("时间6：" + (System.currentTimeMillis() - startTime));
            UploadSysContacts.getInstance().onYmtContactsDeleted();
            LogUtil.log("时间7：" + (System.currentTimeMillis() - startTime));
            saveContactsToSd();
            LogUtil.log("时间8：" + (System.currentTimeMillis() - startTime));
            //更新缓存列表
            if (contactCache != null && contactCache.size() > 0) {
                int id = 0;
                for (String s :
                        keyList) {
                    if (s != null) {
                        id = s.hashCode();
                        contactCache.remove(id);
                    }
                }
            }
            rebuildContactList();
        }

        sendDataChanged(YMTApp.getContext());

        new Handler(Looper.getMainLooper()).

                post(() -> {
                    String key = MyPhoneBookController.ACTION_DISMISS_DIALOG;
                    Intent intent = new Intent(key);
                    LocalBroadcastManager.getInstance(YMTApp.getContext()).sendBroadcast(intent);
                });

        deleting = false;

        LogUtil.log("删除手机联系人成功了,用时：" + (System.currentTimeMillis() - startTime));
        return true;
    }

    /**
     * Id 0 reports false without a request. On server success the callback reports true right
     * away, while the local deletion may still be running on another thread.
     */
    public void removeContact(final long customer_id, final CallBack callBack) {
        if (customer_id == 0) {
            LogUtil.log("删除联系人id == null");
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        UserCenterApi.RemoveContactsRequest api = new UserCenterApi.RemoveContactsRequest(customer_id, null);
        API.fetch(api, new APICallback<UserCenterApi.RemoveContactsResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.RemoveContactsResponse parsedResponse) {
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    List<String> customerIdList = new ArrayList<String>();
                    customerIdList.add(customer_id + "");
                    deleteByKeys(customerIdList);
                    if (callBack != null) {
                        callBack.onResult(true);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onResult(false);
                    }
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, YMTApp.getApp().getTag());
    }

    /**
     * 将用户所编辑过的新增联系人和编辑联系人通过服务器上传
     */
    public void uploadChangedSysContacts(List<SysContacts> newContactList, List<SysContacts> editContactList) {
        UploadSysContacts.getInstance().uploadChanged(newContactList, editContactList, true);
    }

    /**
     * 添加到客户列表
     * 成功后，要更新联系人数据
     */
    public void addContact(final long customer_id, String stag, final CallBack callBack) {
        if (customer_id == 0) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        if (contactCache == null || contactCache.size() == 0) {
            contactCache = loadContactsFromDb();
        }
        if (TextUtils.isEmpty(stag)) {
            stag = StagManager.getStag();
        }

        API.fetch(new UserCenterApi.AddContactsRequest(customer_id), new APICallback<UserCenterApi.AddContactsResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.AddContactsResponse parsedResponse) {
                boolean isAddSuccess = false;
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    // Success needs a non-zero id in the returned contact. The unread record uses
                    // the requested customer_id, and saveContacts(…, false) does not trigger the
                    // delayed unread bump.
                    YmtContacts contactToAdd = parsedResponse.result;
                    if (contactToAdd != null && contactToAdd.customer_id != 0) {
                        isAddSuccess = true;

                        List<YmtContacts> contacts = new ArrayList<>();

                        contacts.add(contactToAdd);

                        updateUnreadAdded(true, customer_id);  //增加内存记录
                        saveContacts(contacts, false);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(isAddSuccess);
                }

            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, stag);
    }

    /**
     * 批量添加到客户列表
     * 成功后，要更新联系人数据
     */
    public void addBatchContacts(final List<Long> customer_ids, String room_path, String stag, final CallBack callBack) {
        if (customer_ids == null || customer_ids.size() == 0) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        if (contactCache == null || contactCache.size() == 0) {
            contactCache = loadContactsFromDb();
        }
        if (TextUtils.isEmpty(stag)) {
            stag = StagManager.getStag();
        }

        API.fetch(new UserCenterApi.AddBatchContactsRequest(customer_ids, room_path), new APICallback<UserCenterApi.AddBatchContactsResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.AddBatchContactsResponse parsedResponse) {
                boolean isAddSuccess = false;
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    List<YmtContacts> contactToAdd = parsedResponse.result;
                    if (contactToAdd != null && contactToAdd.size() > 0) {
                        isAddSuccess = true;
                        for (YmtContacts contact : contactToAdd) {
                            if (contact != null && contact.customer_id != 0) {
                                updateUnreadAdded(true, contact.customer_id);  //增加内存记录
                            }
                        }
                        saveContacts(contactToAdd, false);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(isAddSuccess);
                }

            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, stag);
    }

    /**
     * 带标签添加到客户列表
     * 成功后，要更新联系人数据
     */
    public void addContactWithTag(final long customer_id, String tag_ids, String stag, final CallBack callBack) {
        if (customer_id == 0 || TextUtils.isEmpty(tag_ids)) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        if (contactCache == null || contactCache.size() == 0) {
            contactCache = loadContactsFromDb();
        }
        if (TextUtils.isEmpty(stag)) {
            stag = StagManager.getStag();
        }
        API.fetch(new UserCenterApi.AddContactsRequest(customer_id, tag_ids), new APICallback<UserCenterApi.AddContactsResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.AddContactsResponse parsedResponse) {
                boolean isAddSuccess = false;
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    YmtContacts contactToAdd = parsedResponse.result;
                    if (contactToAdd != null && contactToAdd.customer_id != 0) {
                        isAddSuccess = true;
                        List<YmtContacts> contacts = new ArrayList<>();
                        contacts.add(contactToAdd);
                        updateUnreadAdded(true, customer_id);  //增加内存记录
                        saveContacts(contacts, false);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(isAddSuccess);
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, stag);
    }

    /**
     * Success depends only on the response status; a returned contact, when present, is written
     * through saveContacts without the unread bump.
     */
    public void editContact(String id, String realname, String name, String user_tag, final CallBack callBack) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(realname)) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }

        UserCenterApi.EditContactRequest api = new UserCenterApi.EditContactRequest(id, realname, user_tag, name);
        API.fetch(api, new APICallback<UserCenterApi.EditContactResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.EditContactResponse parsedResponse) {
                boolean isEditSuccess = false;
                if (parsedResponse != null && !parsedResponse.isStatusError()) {
                    isEditSuccess = true;
                    YmtContacts contactToAdd = parsedResponse.result;
                    if (contactToAdd != null) {
                        List<YmtContacts> contacts = new ArrayList<>();
                        contacts.add(contactToAdd);
                        saveContacts(contacts, false);
                    }
                }
                if (callBack != null) {
                    callBack.onResult(isEditSuccess);
                }
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, YMTApp.getApp().getTag());
    }

    /**
     * notifyChanged is passed on as both flush and notifyChanged, so true also allows the delayed
     * unread bump.
     */
    public void saveContact(YmtContacts ymtContact, boolean notifyChanged) {
        if (ymtContact == null || ymtContact.customer_id == 0) {
            return;
        }
        List<YmtContacts> contacts = new ArrayList<>();
        contacts.add(ymtContact);
        saveContacts(contacts, notifyChanged);
    }

    /**
     * Uses the same flag for flush and notifyChanged; the three-argument version always writes the
     * file, so these flags only decide the unread bump.
     */
    public void saveContacts(List<YmtContacts> contactsList, boolean useCache) {
        saveContacts(contactsList, useCache, useCache);
    }

    /**
     * Each non-null contact with a non-zero id replaces its entry or is added under its id-hash
     * key. Updated and added entries go to the database, and the whole file is rewritten. A
     * data-change broadcast follows, and firstUseFlag is cleared. Saving [A(5), B(-3), C(9)] with
     * both flags true, and firstUseFlag false, records id 9 as unread one second later.
     */
    public void saveContacts(List<YmtContacts> contactsList, boolean flush,
                             boolean notifyChanged) {
        if (contactsList == null || contactsList.size() <= 0) {
            return;
        }

        LogUtil.log("开始缓存示例联系人到数据库中 --- " + contactsList.size());
        if (contactCache == null) {
            contactCache = new SparseArray<YmtContacts>();
        }
        List<YmtContacts> updated = new ArrayList<YmtContacts>();
        List<YmtContacts> added = new ArrayList<YmtContacts>();
        int index;
        YmtContacts contact;
        List<YmtContacts> netAdded = new ArrayList<>();
        for (int i = 0; i < contactsList.size(); i++) {
            contact = contactsList.get(i);
            if (contact == null) {
                continue;
            }
            if (contact.customer_id == 0) {
                LogUtil.log("id is null");
                continue;
            } else if (contact.customer_id > 0) {
                netAdded.add(contact);
            }
            index = contactCache.

                    indexOfKey(String.valueOf(contact.customer_id).

                            hashCode());

            if (index >= 0) {// 已存在的做更新替换
                updated.add(contact);
                contactCache.setValueAt(index, contact);
            } else {
                added.add(contact);
                contactCache.put(String.valueOf(contact.customer_id).hashCode(), contact);
            }
        }

        // The list is rebuilt before the broadcast at the end, so receivers reading getContactList
        // see the saved contacts.
        setDeleteFlag(2);
        rebuildContactList();

        LogUtil.log("通知更新示例联系人 --- " + contactCache.size());
        LogUtil.log("通知缓存更新人数： --- " + updated.size());
        LogUtil.log("通知缓存增加人数： --- " + added.size());

        // flush is always true here, so persistContacts rewrites the file no matter which flags
        // the caller passed.
        notifyCacheChanges(updated, added, true);


        if (notifyChanged) {
            if (!firstUseFlag && flush) {
                if (netAdded.size() > 0) {
                    // Posted with a one-second delay on the main looper; a Handler bound to the
                    // main looper can be created from any thread.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> updateUnreadAdded(true, netAdded.get(netAdded.size() - 1).customer_id), 1000);
                }
            }
        }
        sendDataChanged(YMTApp.getContext());
        firstUseFlag = false;
    }

    /**
     * Keeps database and file work off the main thread; on a worker thread it runs inline, so the
     * caller waits for it.
     */
    void notifyCacheChanges(final List<YmtContacts> updated, final List<YmtContacts> added, final boolean flush) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread() {
                @Override
                public void run() {
                    persistContacts(updated, added, flush);
                }
            }.

                    start();
        } else {
            persistContacts(updated, added, flush);
        }
    }

    /**
     * Updates run before inserts. The file rewrite reloads everything from the database, so it
     * reflects both.
     */
    private void persistContacts(List<YmtContacts> updated, List<YmtContacts> added, boolean flush) {
        if (updated != null && updated.size() > 0) {
            YmtContactDB.getInstance(YMTApp.getContext()).updateContacts(updated);
        }

        if (added != null && added.size() > 0) {
            YmtContactDB.getInstance(YMTApp.getContext()).insertContacts(added);
        }
        if (flush) {
            saveContactsToSd();
        }
    }

    /**
     * wifi下超过5天、3g下超过10天需要重新同步
     */
    private boolean needsSync() {
        // Net type 4 is checked against thresholdWifiInterval (432,000,000 ms) and type 3 against
        // threshold3gInterval; any other type returns false. With no stored time, the default 0
        // makes the gap larger than either threshold. A last update six days ago on type 4 gives
        // 518,400,000 ≥ 432,000,000, so the result is true.
        if (NetUtil.getNetType(YMTApp.getContext()) == 4 &&
                System.currentTimeMillis() - RelationshipApp.getInstance().getPrefrences().
                        getPreferences().
                        getLong(LAST_UPDATE_TIME_KEY, 0) >= thresholdWifiInterval) {
            LogUtil.log("超过wifi的检查时间，开始更新联系人");
            return true;
        } else if (NetUtil.getNetType(YMTApp.getContext()) == 3 &&
                System.currentTimeMillis() - RelationshipApp.getInstance().getPrefrences().
                        getPreferences().
                        getLong(LAST_UPDATE_TIME_KEY, 0) >= threshold3gInterval) {
            LogUtil.log("超过3g的检查时间，开始更新联系人");
            return true;
        }
        return false;
    }


    /**
     * The argument must be non-null. A null phone_tag gives an empty list, and empty parts are
     * dropped, so "a,,b" gives [a, b].
     */
    public ArrayList<String> splitPhoneTags(YmtContacts contacts) {
        ArrayList<String> tagList = new ArrayList<>();
        if (contacts.phone_tag != null) {
            String[] arr = contacts.phone_tag.split(SEPARATOR);
            if (arr != null && arr.length > 0) {
                for (String s :
                        arr) {
                    if (!TextUtils.isEmpty(s)) {
                        tagList.add(s);
                    }
                }
            }
        }

        return tagList;
    }

    /**
     * This and the other send methods use the global Context.sendBroadcast, not
     * LocalBroadcastManager.
     */
    public void sendInitializing(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_INITIALIZING);
        context.sendBroadcast(intent);
    }

    /**
     * Also reports empty when the stored phone-book version is 0, even if contacts are already in
     * memory, which sends loads to the local-or-network path.
     */
    public boolean isCacheEmpty() {
        return (contactCache == null || contactCache.size() <= 0 || RelationshipApp.getInstance().getPrefrences().getPhoneBookVersion() == 0);
    }

    public void sendPermissionFail(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_PERMISSION_FAIL);
        context.sendBroadcast(intent);
    }

    public void sendDataChanged(Context context) {
        sendDataChanged(context, 0);
    }


    /**
     * The no-type overload sends type 0.
     */
    public void sendDataChanged(Context context, int type) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DATA_CHANGED);
        intent.putExtra("type", type);
        context.sendBroadcast(intent);
    }

    public void sendInitializeFail(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_INITIALIZE_FAIL);
        context.sendBroadcast(intent);
    }

    public void sendChangeAccount(Context context, ArrayList<SysContacts> newList, ArrayList<SysContacts> editList) {
        Intent intent = new Intent();
        intent.setAction(ACTION_CHANGE_ACCOUNT);
        intent.putParcelableArrayListExtra(EXTRA_NEW_CONTACTS, newList);
        intent.putParcelableArrayListExtra(EXTRA_EDIT_CONTACTS, editList);
        context.sendBroadcast(intent);
    }

    public void sendShowContactsList(Context context, ArrayList<YmtContacts> contacts, String title) {
        Intent intent = new Intent();
        intent.setAction(ACTION_SHOW_CONTACTS_LIST);
        // putExtra with an ArrayList uses the Serializable overload.
        intent.putExtra(EXTRA_CONTACTS, contacts);
        intent.putExtra(EXTRA_TITLE, title);
        context.sendBroadcast(intent);
    }

    public void sendDismissDialog(Context context) {
        Intent intent = new Intent();
        intent.setAction(ACTION_DISMISS_DIALOG);
        context.sendBroadcast(intent);
    }

    public void sendNewContacts(Context context, ArrayList<SysContacts> contacts, ArrayList<SysContacts> editContacts) {
        Intent intent = new Intent();
        intent.setAction(ACTION_NEW_CONTACTS);
        intent.putParcelableArrayListExtra(EXTRA_NEW_CONTACTS, contacts);
        intent.putParcelableArrayListExtra(EXTRA_EDIT_CONTACTS, editContacts);
        context.sendBroadcast(intent);
    }


    /**
     * A logged-out user gets an empty cache; otherwise loadAfterSync runs on a new thread when
     * called from the main thread, and inline otherwise.
     */
    public void reloadContacts() {
        if (!PhoneNumberManager.getInstance().isLogin()) {
            contactCache = new SparseArray<YmtContacts>();
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        loadAfterSync();
                    }
                }).

                        start();
            } else {
                loadAfterSync();
            }
        }

    }

    /**
     * A phone-book version of 0 first runs loadLocalOrNetwork on this thread, with no callback and
     * without the incremental broadcast. The database is then read again: contacts found there
     * fill an empty cache and may start a download if they are stale; none at all triggers
     * downloadFirstPage.
     */
    public void loadAfterSync() {
        if (RelationshipApp.getInstance().getPrefrences().getPhoneBookVersion() == 0) {
            loadLocalOrNetwork(null, false);
        }

        SparseArray<YmtContacts> ymtContactsSparseArray = loadContactsFromDb();
        if (ymtContactsSparseArray != null && ymtContactsSparseArray.size() > 0) {
            if (contactCache == null || contactCache.size() <= 0) {
                contactCache = ymtContactsSparseArray;
                getContactList();
            }
            firstUseFlag = false;
            if (needsSync() && !loadingNetwork) {
                downloadContacts(null, false); //重建联系人
            }
        } else {
            downloadFirstPage();
        }
    }

    private void downloadFirstPage() {
        // Page 1 with size 1 keeps the response small. call_info is kept in memory and in
        // preferences, where loadCallInfo reads it.
        API.fetch(new UserCenterApi.DownloadYmtContactRequest(1, 1), new MyPhoneBookController$26(this), "");
    }

    /**
     * Bundles the pending new system contacts from UploadSysContacts with its contacts type under
     * EXTRA_TYPE_CONTACTS.
     */
    public Bundle buildSyncBundle() {
        ArrayList<SysContacts> newList = UploadSysContacts.getInstance().getNewContacts();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MyPhoneBookController.EXTRA_NEW_CONTACTS, newList);
        bundle.putInt(MyPhoneBookController.EXTRA_TYPE_CONTACTS, UploadSysContacts.getInstance().getContactsType());
        return bundle;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Uses the database first. When the database is empty, the file copy is read and inserted back
     * into the database. flush is false there, because the file already holds that data. Returns
     * null when both are empty.
     */
    final SparseArray<YmtContacts> loadContactsFromDb() {
        SparseArray<YmtContacts> contacts = null;

        contacts = YmtContactDB.getInstance(YMTApp.getContext()).getAllContacts();

        if (contacts == null || contacts.size() <= 0) {
            contacts = loadContactsFromSd();

            if (contacts != null && contacts.size() > 0) {

                List<YmtContacts> added = new ArrayList<>();
                for (int i = 0; i < contacts.size(); i++) {
                    added.add(contacts.valueAt(i));
                }
                notifyCacheChanges(null, added, false);
            }
        }
        return contacts;
    }

    /**
     * Values come out in SparseArray order, which is ascending key order (id-hash order), not
     * sorted order.
     */
    public List<YmtContacts> toList(SparseArray<YmtContacts> contacts) {
        if (contacts == null) {
            return null;
        }

        List<YmtContacts> list = new ArrayList<YmtContacts>();
        for (int i = 0; i < contacts.size(); i++) {
            list.add(contacts.valueAt(i));
        }

        return list;
    }

    /**
     * Skips id 0 and keys each entry the same way as contactCache, so a repeated id keeps the last
     * occurrence.
     */
    public SparseArray<YmtContacts> toSparseArray(List<YmtContacts> contacts) {
        if (contacts == null) {
            return null;
        }

        SparseArray<YmtContacts> result = new SparseArray<YmtContacts>();
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).customer_id != 0) {
                result.put(String.valueOf(contacts.get(i).customer_id).hashCode(), contacts.get(i));
            }
        }
        return result;
    }

    /**
     * 分页更新联系人状态，每页20个
     */
    public void updateContactStatusPage(int page, final MyPhoneBookController.CallBack callBack) {
        final List<YmtContacts> ymtContacts = getContactList();
        if ((page - 1) * 20 >= ymtContacts.size()) {
            return;
        }
        LogUtil.log("开始更新联系人状态");

        if (ymtContacts == null || ymtContacts.size() <= 0) {
            LogUtil.log("开始更新联系人状态 -- size <=0");
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }

        List<Long> customerIdList = new ArrayList<>();
        for (int j = (page - 1) * 20; j < ymtContacts.size() && j < page * 20; j++) {
            if (ymtContacts.get(j) == null) {
                continue;
            }
            if (ymtContacts.get(j).customer_id > 0) {
                customerIdList.add(ymtContacts.get(j).customer_id);
            }
        }
        if (customerIdList.size() <= 0) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        API.fetch(new UserCenterApi.UpdateYmtContactRequest(customerIdList), new APICallback<UserCenterApi.UpdateYmtContactResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.UpdateYmtContactResponse responseBean) {
                if (responseBean == null || responseBean.isStatusError()) {
                    if (callBack != null) {
                        callBack.onResult(false);
                    }
                    return;
                }

                List<YmtContacts> contactList = responseBean.result;

                mergeContacts(contactList, ymtContacts, callBack);
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, "");
    }

    /**
     * 更新联系人状态
     */
    public void updateContactStatus(final List<YmtContacts> ymtContacts, final MyPhoneBookController.CallBack callBack) {
        LogUtil.log("开始更新联系人状态");

        if (ymtContacts == null || ymtContacts.size() <= 0) {
            LogUtil.log("开始更新联系人状态 -- size <=0");
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }

        List<Long> customerIdList = new ArrayList<>();
        for (int j = 0; j < ymtContacts.size(); j++) {
            if (ymtContacts.get(j) == null) {
                continue;
            }
            if (ymtContacts.get(j).customer_id > 0) {
                customerIdList.add(ymtContacts.get(j).customer_id);
            }
        }
        if (customerIdList.size() <= 0) {
            if (callBack != null) {
                callBack.onResult(false);
            }
            return;
        }
        API.fetch(new UserCenterApi.UpdateYmtContactRequest(customerIdList), new APICallback<UserCenterApi.UpdateYmtContactResponse>() {
            @Override
            public void completedResponse(IAPIRequest request, UserCenterApi.UpdateYmtContactResponse responseBean) {
                if (responseBean == null || responseBean.isStatusError()) {
                    if (callBack != null) {
                        callBack.onResult(false);
                    }
                    return;
                }

                List<YmtContacts> contactList = responseBean.result;

                mergeContacts(contactList, ymtContacts, callBack);
            }

            @Override
            public void failedResponse(int errorCode, String errorMessage, Header[] headers) {
                super.failedResponse(errorCode, errorMessage, headers);
                if (callBack != null) {
                    callBack.onResult(false);
                }
            }
        }, "");
    }

    /**
     * 将更新的联系人字段合并到本地联系人中
     *
     * @param updatedContacts
     * @param localContacts
     * @param callBack
     */
    void mergeContacts(List<YmtContacts> updatedContacts, List<YmtContacts> localContacts, CallBack callBack) {
        synchronized (localContacts) {
            long startTime = System.currentTimeMillis();
            YmtContacts updatedContact, localContact;
            if (updatedContacts == null) {
                updatedContacts = new ArrayList<>();
            }

            for (int i = 0; i < updatedContacts.size(); i++) {
                updatedContact = updatedContacts.get(i);
                if (updatedContact == null || updatedContact.customer_id <= 0) {
                    continue;
                }

                int position = -1;
                localContact = null;
                // Linear search for the first local entry with the same id, so the merge costs
                // local size times update size.
                for (int j = 0; j < localContacts.size(); j++) {
                    if (localContacts.get(j) == null) {
                        continue;
                    }
                    if (localContacts.get(j).customer_id == updatedContact.customer_id) {
                        localContact = localContacts.get(j);
                        position = j;
                        break;
                    }
                }

                // 若不存在重复，则不进行合并处理
                if (localContact == null || position < 0) {
                    continue;
                }

                //若存在重复，则将updatedContact的内容合并到localContacts中
                if (updatedContact.call_flag > 0) {
                    localContact.call_flag = updatedContact.call_flag;
                }
                if (updatedContact.online > 0) {
                    localContact.online = updatedContact.online;
                }
                if (updatedContact.status > 0) {
                    localContact.status = updatedContact.status;
                }

                if (!TextUtils.isEmpty(updatedContact.desc)) {
                    localContact.desc = updatedContact.desc;
                }
                if (!TextUtils.isEmpty(updatedContact.phone_tag)) {
                    localContact.phone_tag = updatedContact.phone_tag;
                }
                if (!TextUtils.isEmpty(updatedContact.mobile)) {
                    localContact.mobile = updatedContact.mobile;
                }
                if (!TextUtils.isEmpty(updatedContact.user_tag)) {
                    localContact.user_tag = updatedContact.user_tag;
                }
                if (!TextUtils.isEmpty(updatedContact.user_avatar)) {
                    localContact.user_avatar = updatedContact.user_avatar;
                }
                if (!TextUtils.isEmpty(updatedContact.sys_id)) {
                    localContact.sys_id = updatedContact.sys_id;
                }

                localContacts.remove(position);
                localContacts.add(localContact);
            }

            saveContacts(localContacts, false);

            if (callBack != null) {
                callBack.onResult(true);
            }
            LogUtil.log("发现更新：" + updatedContacts.size() + " -----  ------ " + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * V3 序列化的方法保存
     */
    final boolean saveContactsToSd() {
        cacheFileName = "ymt" + PhoneNumberManager.getInstance().getPhoneNumber() + "_v3.log";

        long startTime = System.currentTimeMillis();

        SparseArray<YmtContacts> contacts = loadContactsFromDb();

        if (contacts != null && contacts.size() > 0) {
            Gson gson = new Gson();
            String str = gson.toJson(toList(contacts),
                    new TypeToken<List<YmtContacts>>() {
                    }.getType());

            if (TextUtils.isEmpty(str)) {
                FilePersistenceUtil.saveText("", cacheFileName);
            } else {
                FilePersistenceUtil.saveText(encryptCache(str), cacheFileName);
                LogUtil.log("缓存示例联系人到SD卡：" + contacts.size() + " 个 时间：" + (System.currentTimeMillis() - startTime));
            }

        } else {
            FilePersistenceUtil.saveText("", cacheFileName);
        }

        return true;
    }

    /**
     * v3 读取SD卡中的联系人内容到 SparseArray<YmtContacts>中
     */
    private SparseArray<YmtContacts> loadContactsFromSd() {
        LogUtil.log("开始读取SD卡的示例联系人");
        long startTime = System.currentTimeMillis();
        SparseArray<YmtContacts> allContacts = null;

        cacheFileName = "ymt" + PhoneNumberManager.getInstance().getPhoneNumber() + "_v3.log";
        String contactsText = FilePersistenceUtil.loadText(cacheFileName);
        if (!TextUtils.isEmpty(contactsText)) {
            contactsText = decryptCache(contactsText);
            if (!TextUtils.isEmpty(contactsText)) {
                Gson gson = new Gson();
                List<YmtContacts> contactsList = null;
                try {
                    contactsList = gson.fromJson(contactsText,
                            new TypeToken<List<YmtContacts>>() {
                            }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (contactsList != null) {
                    UploadSysContacts.getInstance().onYmtContactsRestored();
                    LogUtil.log("读取SD卡的示例联系人：" + contactsList.size() + " 个 时间：" + (System.currentTimeMillis() - startTime));
                } else {
                    LogUtil.log("读取SD卡的示例联系人：0 个 时间：" + (System.currentTimeMillis() - startTime));
                }
                allContacts = contactsList == null ? null : toSparseArray(contactsList);
            }
        }

        return allContacts;
    }


    /**
     * The thread that calls onResult depends on the path: API callbacks, a worker thread in
     * loadLocalOrNetwork or the main thread through a Handler.
     */
    public interface CallBack {
        void onResult(boolean isSuccess);
    }

    /**
     * The key is per account when getAesKey returns one, and AESToolsUtil's single-argument form
     * is used otherwise, so the file has to be read back under the same key choice it was written
     * with.
     */
    private String encryptCache(String content) {
        return TextUtils.isEmpty(getAesKey()) ? AESToolsUtil.encrypt(content) : AESToolsUtil.encrypt(content, getAesKey());
    }

    private String decryptCache(String content) {
        return TextUtils.isEmpty(getAesKey()) ? AESToolsUtil.decrypt(content) : AESToolsUtil.decrypt(content, getAesKey());
    }

    /**
     * A key is derived only when the token is exactly 32 characters, and the phone number goes
     * into the digest. Any other token gives an empty key, which selects the single-argument
     * cipher calls.
     */
    private String getAesKey() {
        String aesKey = "";
        if (!TextUtils.isEmpty(AESToolsUtil.getToken()) && AESToolsUtil.getToken().length() == 32) {
            //token+手机号做摘要，替换部分字符后取前16位
            aesKey = AESToolsUtil.md5(AESToolsUtil.getToken() + PhoneNumberManager.getInstance().getPhoneNumber())
                    .replaceAll("1", "e").replaceAll("a", "b").replaceAll("c", "d").substring(0, 16);
            if (TextUtils.isEmpty(aesKey)) {
                aesKey = "";
            }
        }

        return aesKey;
    }

    /**
     * Records the read time and clears the system contact lists held by UploadSysContacts; commit
     * writes the preference synchronously.
     */
    public void markSysContactRead(int level) {
        RelationshipApp.getInstance().getPrefrences().
                getPreferences().
                edit().
                putLong("lastReadSysContactTime", System.currentTimeMillis()).
                commit();
        UploadSysContacts.getInstance().setSysContacts((ArrayList<SysContacts>) null, (ArrayList<SysContacts>) null);
    }
}
