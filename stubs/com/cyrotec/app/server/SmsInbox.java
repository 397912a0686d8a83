// Stand-in for the phone's SMS inbox and its provider content://sms (Robolectric has none): texts the server sends reach this phone.
package com.cyrotec.app.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cyrotec.app.plugin.common.YmtPluginApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Registered in the manifest under the authority "sms". A query lists the inbox (body, date), newest first. */
public class SmsInbox extends ContentProvider {

    private static final Uri INBOX = Uri.parse("content://sms/inbox");

    /** {body, date}, oldest first. */
    private static final List<Object[]> texts = new ArrayList<>();

    /** The text arrives a second after it is sent; the provider's observers are told then. */
    static void deliver(final String text) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (texts) {
                texts.add(new Object[]{text, new Date().getTime()});
            }
            YmtPluginApp.getPluginApp().getContentResolver().notifyChange(INBOX, null);
        }, 1000);
    }

    static void reset() {
        synchronized (texts) {
            texts.clear();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"body", "date"});
        synchronized (texts) {
            for (int i = texts.size() - 1; i >= 0; i--) {
                cursor.addRow(texts.get(i));
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
