// Stand-in for the host app's plug-in database helper base: a SQLiteOpenHelper over the plug-in's database file.
package com.cyrotec.app.plugin.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class YmtPluginDBHelper extends SQLiteOpenHelper {

    public YmtPluginDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /** The database file's name. */
    protected String getDatabaseFileName() {
        return getDatabaseName();
    }
}
