/*
 * SQLite helper that keeps phone-contact rows (contact id, name, mobile, phone tag, last-modified
 * time) in one table with a unique index on contact_id. Write methods open the database through
 * openDatabase, do their work and close it; if the open fails and returns null, they return
 * without writing. Saves use replace, so a contact_id that is already stored swaps its row instead
 * of adding a new one, while updates and deletes match on contact_id. The two query methods read
 * all rows or the newest lastTime. Each caught exception is reported to EventHandler with a static
 * join point built when the class loads.
 */
package com.cyrotec.app.mass.relationship.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.SysContacts;
import com.cyrotec.app.plugin.common.YmtPluginDBHelper;
import com.cyrotec.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SysContactDB extends YmtPluginDBHelper {

	private final static String DATABASE_NAME = "syscontacts.db";
	private final static int DATABASE_VERSION = 1; // 数据库版本
	private final static String TABLE_NAME = "contact";

	public SysContactDB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		createTable(db);
	}

	/**
	 * No migration here: an upgrade leaves the existing table and index unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	private void createTable(SQLiteDatabase db) {
		try {
			StringBuffer builder = new StringBuffer();
			builder.append("create table if not exists ");
			builder.append(TABLE_NAME);
			// Columns after id have no declared type, so SQLite keeps each value with the type it
			// was bound as. Update and delete match contact_id as text.
			builder.append(" ( id integer primary key autoincrement, ");
			builder.append("contact_id ");
			builder.append(", name ");
			builder.append(", mobile ");
			builder.append(", phone_tag ");
			builder.append(", lastTime ");
			builder.append(")");
			db.execSQL(builder.toString());
			// The unique index is what lets replace treat an existing contact_id as a conflict and
			// overwrite that row.
			db.execSQL("CREATE UNIQUE INDEX sys_index ON " + TABLE_NAME +" (contact_id)");
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(createPoint, this, null, e));
			LogUtil.log(e.toString());
		}
	}

	@Override
	protected String getDatabaseFileName() {
		return DATABASE_NAME;
	}

	/**
	 * Synchronized so concurrent callers do not open the helper at the same time. It returns null
	 * instead of throwing, and every write method checks for that.
	 */
	public synchronized SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(openPoint, this, null, e));
			e.printStackTrace();
		}
		if (null == db) {
			LogUtil.log("打开本地联系人数据库异常 --- ");
		}

		return db;
	}

	/**
	 * Inserts the row or, when contact_id already exists, replaces it through the unique index.
	 * Returns false only if an exception reaches the catch.
	 */
	private boolean replaceRow(SQLiteDatabase db, SysContacts contact) {

		ContentValues values = new ContentValues();
		values.put("contact_id", contact.contact_id);
		values.put("name", contact.name);
		values.put("mobile", contact.mobile);
		values.put("phone_tag", contact.phone_tag);
		values.put("lastTime", contact.lastTime);

		try {
			db.replace(TABLE_NAME, null, values);
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(replacePoint, this, null, e));
			return false;
		}
		return true;
	}
	/**
	 * Rewrites all five columns of rows whose contact_id matches. A contact with no stored row is
	 * not inserted.
	 */
	private boolean updateRow(SQLiteDatabase db, SysContacts contact) {

		ContentValues values = new ContentValues();
		values.put("contact_id", contact.contact_id);
		values.put("name", contact.name);
		values.put("mobile", contact.mobile);
		values.put("phone_tag", contact.phone_tag);
		values.put("lastTime", contact.lastTime);

		try {
			db.update(TABLE_NAME, values, "contact_id = ?", new String[]{contact.contact_id + ""});
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(updatePoint, this, null, e));
			return false;
		}
		return true;
	}

	private boolean deleteRow(SQLiteDatabase db, SysContacts contact) {

		try {
			db.delete(TABLE_NAME, "contact_id = ?", new String[]{contact.contact_id + ""});
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(deletePoint, this, null, e));
			return false;
		}
		return true;
	}

	/**
	 * Null or empty input counts as success without opening the database. The result comes from
	 * the last row only: for three rows where only the second fails, it returns true.
	 */
	public boolean saveContacts(List<SysContacts> mMyPhoneBookContacts) {
		if (mMyPhoneBookContacts == null || mMyPhoneBookContacts.size() <= 0) {
			return true;
		}
		SQLiteDatabase db = openDatabase();
		boolean isSuccess = false;
		if (db == null) {
			return false;
		} else {
			for (int i = 0; i < mMyPhoneBookContacts.size(); i++) {
				isSuccess = replaceRow(db, mMyPhoneBookContacts.get(i));
			}
		}
		db.close();
		return isSuccess;
	}

	public boolean saveContact(SysContacts sysContacts) {
		SQLiteDatabase db = openDatabase();

		boolean isSuccess = false;
		if (db == null) {
			isSuccess = false;
		} else {
			isSuccess = replaceRow(db, sysContacts);
			db.close();
		}
		return isSuccess;
	}

	public void updateContact(SysContacts sysContact) {
		SQLiteDatabase db = openDatabase();

		if (db == null) {
			return;
		} else {
			updateRow(db, sysContact);
		}
		db.close();
		return;
	}

	public void updateContacts(List<SysContacts> sysContacts) {
		if (sysContacts == null || sysContacts.size() <= 0) {
			return;
		}
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return;
		} else {
			for (SysContacts item : sysContacts) {
				updateRow(db, item);
			}
		}
		db.close();
		return;
	}

	public void deleteContact(SysContacts sysContact) {
		SQLiteDatabase db = openDatabase();

		if (db == null) {
			return;
		} else {
			deleteRow(db, sysContact);
		}
		db.close();
		return;
	}

	/**
	 * Deletes every row; the table and its index remain.
	 */
	public void clearContacts() {
		SQLiteDatabase db = openDatabase();

		if (db == null) {
			return;
		} else {
			db.delete(TABLE_NAME, null, null);
		}
		db.close();
		return;
	}

	/**
	 * Reads every stored row into a new list. getReadableDatabase is called outside the try, so a
	 * failure to open propagates to the caller. If reading fails partway through, the rows read so
	 * far are returned after both handlers report the error.
	 */
	public List<SysContacts> queryContacts() {
		long t1 = System.currentTimeMillis();
		SQLiteDatabase mDb = getReadableDatabase();

		Cursor myCursor = null;
		List<SysContacts> allContacts = new ArrayList<SysContacts>();
		try {
			myCursor = mDb.query(TABLE_NAME, new String[] { "contact_id",
					"name", "mobile", "phone_tag", "lastTime" }, null, null,
					null, null, null);
			if (null == myCursor) {
				return allContacts;
			}

			try {
				while (myCursor.moveToNext()) {
					SysContacts contacts = new SysContacts();
					contacts.contact_id = myCursor.getString(myCursor.getColumnIndex("contact_id"));
					contacts.name = myCursor.getString(myCursor.getColumnIndex("name"));
					contacts.lastTime = myCursor.getLong(myCursor.getColumnIndex("lastTime"));
					contacts.mobile = myCursor.getString(myCursor.getColumnIndex("mobile"));
					contacts.phone_tag = myCursor.getString(myCursor.getColumnIndex("phone_tag"));
					allContacts.add(contacts);
				}

				LogUtil.log("本地数据库查询系统联系人：" + allContacts.size() + " 个 时间 ：" + (System.currentTimeMillis() - t1));
			} catch (Exception e) {
				// reported here and again by the outer handler
				EventHandler.getInstance().handleException(Factory.makeJP(queryPoint, this, null, e));
				throw e;
			}

		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(queryErrorPoint, this, null, e));
			LogUtil.log("本地数据库查询系统联系人 异常" + e.getMessage());
		} finally {
			if (myCursor != null) {
				myCursor.close();
			}
            if(mDb != null) {
                mDb.close();
            }
		}
		return allContacts;
	}

	/**
	 * Returns the largest lastTime by sorting in descending order and reading the first row: for
	 * stored values 100, 250 and 180 it returns 250. An empty table gives -1, and a failed query
	 * gives 0.
	 */
	public long queryLastTime() {
		long t1 = System.currentTimeMillis();
		long lastContectTime = -1;
		SQLiteDatabase mDb = getReadableDatabase();
		Cursor myCursor = null;
		try {
			myCursor = mDb.query(TABLE_NAME, new String[] { "lastTime" }, null,
					null, null, null, "lastTime DESC ");
		} catch (Exception e) {
            EventHandler.getInstance().handleException(Factory.makeJP(lastTimePoint, this, null, e));
			mDb.close();
			return 0;
		}

		if (myCursor != null && myCursor.moveToNext()) {
			lastContectTime = myCursor.getLong(0);
			try {
				mDb.close();
			} catch (Exception e) {
                EventHandler.getInstance().handleException(Factory.makeJP(closePoint, this, null, e));
				if (mDb != null) {
					mDb.close();
				}
			} finally {
				if (mDb != null) {
					mDb.close();
				}
				if (myCursor != null) {
					myCursor.close();
				}
			}

			LogUtil.log("查询最后修改时间 ：" + (System.currentTimeMillis() - t1));
		} else {
			if (myCursor != null) {
				myCursor.close();
			}
			mDb.close();
		}
		return lastContectTime;
	}

    /**
     * Static join point parts, one per catch block that reports to EventHandler. queryPoint and
     * queryErrorPoint are built from identical arguments.
     */
    private static JoinPoint.StaticPart createPoint = null, openPoint= null, replacePoint= null, updatePoint= null, deletePoint= null, queryPoint= null, queryErrorPoint= null, lastTimePoint= null, closePoint= null;


    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SysContactDB.java", SysContactDB.class);
        createPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 46);
        openPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 55);
        replacePoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 73);
        updatePoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 88);
        deletePoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 97);
        queryPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 191);
        queryErrorPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 191);
        lastTimePoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 211);
        closePoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.database.SysContactDB", "java.lang.Exception", "e"), 224);
    }
}
