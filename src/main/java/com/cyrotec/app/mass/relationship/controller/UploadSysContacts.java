package com.cyrotec.app.mass.relationship.controller;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.APICallback;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.SysContacts;
import com.cyrotec.app.mass.relationship.database.SysContactDB;
import com.cyrotec.app.util.LogUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传系统联系人: reads the device's contacts, compares them with those already uploaded (kept in
 * SysContactDB), uploads new and changed ones and saves the accounts the server matched as
 * phone-book contacts. Outside first use, what it finds is held and broadcast so the user picks
 * what to upload (uploadChanged).
 */
public class UploadSysContacts {

    private static UploadSysContacts instance;

    private ArrayList<SysContacts> newContacts;
    private ArrayList<SysContacts> editContacts;
    private boolean reading = false;
    /** Upload requests not yet answered; when the last one ends ACTION_DISMISS_DIALOG is broadcast. */
    private int uploading = 0;
    private Gson gson = new Gson();

    public static synchronized UploadSysContacts getInstance() {
        if (instance == null) {
            instance = new UploadSysContacts();
        }
        return instance;
    }

    /**
     * Reads the device's contacts on a worker thread. incremental: only those not yet uploaded or
     * changed since; otherwise all of them count as new. firstUse (the phone book is empty):
     * uploads them at once; otherwise holds them and broadcasts ACTION_NEW_CONTACTS.
     */
    public void uploadAll(final boolean incremental, final boolean firstUse) {
        if (reading || !PhoneNumberManager.getInstance().isLogin()) {
            return;
        }
        reading = true;
        new Thread() {
            @Override
            public void run() {
                try {
                    Context context = YMTApp.getContext();
                    List<SysContacts> deviceContacts = readDeviceContacts(context);
                    if (deviceContacts == null) {
                        MyPhoneBookController.getInstance().sendPermissionFail(context);
                        return;
                    }
                    Map<String, SysContacts> uploaded = new HashMap<>();
                    if (incremental) {
                        for (SysContacts contact : new SysContactDB(context).queryContacts()) {
                            uploaded.put(contact.contact_id, contact);
                        }
                    }
                    ArrayList<SysContacts> newList = new ArrayList<>();
                    ArrayList<SysContacts> editList = new ArrayList<>();
                    for (SysContacts contact : deviceContacts) {
                        SysContacts old = uploaded.get(contact.contact_id);
                        if (old == null) {
                            newList.add(contact);
                        } else if (!TextUtils.equals(old.name, contact.name) || !TextUtils.equals(old.mobile, contact.mobile)) {
                            editList.add(contact);
                        }
                    }
                    LogUtil.log("系统联系人：" + deviceContacts.size() + " 新增：" + newList.size() + " 修改：" + editList.size());
                    if (firstUse) {
                        uploadChanged(newList, editList, false);
                    } else if (newList.size() > 0 || editList.size() > 0) {
                        setSysContacts(newList, editList);
                        MyPhoneBookController.getInstance().sendNewContacts(context, newList, editList);
                    }
                } finally {
                    reading = false;
                }
            }
        }.start();
    }

    /**
     * Uploads new contacts (update 0) and changed ones (update 1). On success they are recorded in
     * SysContactDB and the matched accounts are saved as phone-book contacts. clearPending drops
     * the held lists, which the user has now dealt with.
     */
    public void uploadChanged(List<SysContacts> newList, List<SysContacts> editList, boolean clearPending) {
        if (clearPending) {
            setSysContacts(null, null);
        }
        upload(newList, false);
        upload(editList, true);
    }

    private void upload(final List<SysContacts> contacts, boolean update) {
        if (contacts == null || contacts.size() <= 0) {
            return;
        }
        synchronized (this) {
            uploading++;
        }
        UserCenterApi.UploadSysContactRequest request =
                new UserCenterApi.UploadSysContactRequest(update, 1, contacts.size(), gson.toJson(contacts));
        API.fetch(request, new APICallback<UserCenterApi.DownloadYmtContactResponse>() {
            @Override
            public void completedResponse(IAPIRequest iapiRequest, final UserCenterApi.DownloadYmtContactResponse response) {
                if (response == null || response.isStatusError()) {
                    uploadEnded();
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        new SysContactDB(YMTApp.getContext()).saveContacts(contacts);
                        MyPhoneBookController.getInstance().saveContacts(response.result, true);
                        uploadEnded();
                    }
                }.start();
            }

            @Override
            public void failedResponse(int code, String message, Header[] headers) {
                super.failedResponse(code, message, headers);
                uploadEnded();
            }
        }, "");
    }

    private synchronized void uploadEnded() {
        if (--uploading == 0) {
            MyPhoneBookController.getInstance().sendDismissDialog(YMTApp.getContext());
        }
    }

    public synchronized boolean isUploading() {
        return uploading > 0;
    }

    public void setSysContacts(ArrayList<SysContacts> newList, ArrayList<SysContacts> editList) {
        newContacts = newList;
        editContacts = editList;
    }

    public ArrayList<SysContacts> getNewContacts() {
        return newContacts;
    }

    /**
     * What is held: LEVEL_ONE new contacts, LEVEL_TWO changed ones only, LEVEL_ZERO nothing.
     */
    public int getContactsType() {
        if (newContacts != null && newContacts.size() > 0) {
            return MyPhoneBookController.LEVEL_ONE;
        }
        if (editContacts != null && editContacts.size() > 0) {
            return MyPhoneBookController.LEVEL_TWO;
        }
        return MyPhoneBookController.LEVEL_ZERO;
    }

    /**
     * The phone book lost contacts: the held lists were worked out against it as it was, so they
     * are dropped and the next check works them out again.
     */
    public void onYmtContactsDeleted() {
        setSysContacts(null, null);
    }

    /**
     * The phone book was restored from its saved copy: the held lists are dropped as above.
     */
    public void onYmtContactsRestored() {
        setSysContacts(null, null);
    }

    /**
     * One entry per device contact with a phone number (its first one, digits only); null when
     * reading the contacts is not allowed.
     */
    private List<SysContacts> readDeviceContacts(Context context) {
        LinkedHashMap<String, SysContacts> contacts = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP},
                    null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                String mobile = cursor.getString(2) == null ? "" : cursor.getString(2).replaceAll("[^0-9]", "");
                if (mobile.length() == 13 && mobile.startsWith("86")) {
                    mobile = mobile.substring(2);
                }
                SysContacts contact = new SysContacts();
                contact.contact_id = id;
                contact.name = cursor.getString(1) == null ? "" : cursor.getString(1);
                contact.mobile = mobile;
                contact.phone_tag = MyPhoneBookController.PHONE_BOOK_TITLE;
                contact.lastTime = cursor.getLong(3);
                if (id != null && !contacts.containsKey(id) && !contact.isEmpty()) {
                    contacts.put(id, contact);
                }
            }
        } catch (SecurityException e) {
            LogUtil.log("没有读取系统联系人的权限");
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
