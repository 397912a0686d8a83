// Stand-in for the host app's contacts helper: puts the app's call-transfer number into the phone's contacts, so transferred calls show who calls.
package com.cyrotec.app.plugin.common.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.manager.CallTransferManager;

import java.util.ArrayList;

public class ContactsUtil {

    private static final String CONTACT_NAME = "客服电话";

    /** True when the number is in the contacts, written now or before; false when the contacts can't be written. */
    public static boolean writeYMTPhone() {
        ContentResolver resolver = YmtPluginApp.getAppContext().getContentResolver();
        try {
            if (hasNumber(resolver, CallTransferManager.SERVICE_NUMBER)) {
                return true;
            }
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            operations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, CONTACT_NAME)
                    .build());
            operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, CallTransferManager.SERVICE_NUMBER)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                    .build());
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
            return true;
        } catch (Exception e) {
            Log.w("ContactsUtil", "could not write the contact", e);
            return false;
        }
    }

    private static boolean hasNumber(ContentResolver resolver, String number) {
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone._ID},
                ContactsContract.CommonDataKinds.Phone.NUMBER + " = ?", new String[]{number}, null);
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }
}
