/*
 * Keeps a local copy of contact records in one SQLite file, with a separate table for each phone
 * number that PhoneNumberManager reports when a method runs. Callers take the shared instance from
 * getInstance. Writes go through openDatabase, which returns null rather than throwing, and each
 * public method then adds or replaces, updates, deletes or clears rows. Reads turn rows back into
 * YmtContacts, either one at a time by customer_id or all at once in a SparseArray. The table is
 * made on first open, and again by getAllContacts if a query finds it missing.
 */
package com.cyrotec.app.mass.relationship.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;

import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.plugin.common.YmtPluginDBHelper;
import com.cyrotec.app.util.LogUtil;

import java.util.List;

public class YmtContactDB extends YmtPluginDBHelper {

    /**
     * The file name is also returned by getDatabaseFileName, so both must stay in step.
     */
    private static final String DATABASE_NAME = "ymtcontacts_v3.db";
    private static final int DATABASE_VERSION = 1;


    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_DESC = "desc";
    private static final String COLUMN_CUSTOMER_ID = "customer_id";
    private static final String COLUMN_MOBILE = "mobile";
    private static final String COLUMN_ONLINE = "online";
    private static final String COLUMN_CALL_FLAG = "call_flag";
    private static final String COLUMN_STATUS = "status";
    private static final String COLUMN_PHONE_TAG = "phone_tag";
    private static final String COLUMN_USER_TAG = "user_tag";
    private static final String COLUMN_USER_AVATAR = "user_avatar";
    private static final String COLUMN_QUANPIN = "quanpin";
    private static final String COLUMN_JIANPIN = "jianpin";
    private static final String COLUMN_SYS_ID = "sys_id";
    private static final String COLUMN_ORDER_ID = "order_id";
    /**
     * Holds the single helper; it is built with the Context of the first getInstance call and
     * reused after that.
     */
    private static YmtContactDB instance;

    private YmtContactDB(Context ctx) {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so that two threads calling at once cannot build two helpers over the same
     * file.
     */
    public static synchronized YmtContactDB getInstance(Context ctx) {
        if (instance == null) {
            instance = new YmtContactDB(ctx);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * Only the table of the current phone number is dropped and rebuilt; tables of other numbers
     * in the same file stay as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + getTableName());
        onCreate(db);
    }

    /**
     * The name is rebuilt on every call from the current phone number, so a change of number sends
     * all later reads and writes to another table.
     */
    private String getTableName() {
        return "ymt" + PhoneNumberManager.getInstance().getPhoneNumber() + "_v2";
    }

    /**
     * 旧表名
     *
     * @return 表名
     */
    private String getPhoneTableName() {
        return "ymt" + PhoneNumberManager.getInstance().getPhoneNumber();
    }

    /**
     * Columns are declared without types, so SQLite gives them no affinity and each value keeps
     * the storage class it was written with. The old unsuffixed table is dropped only after the
     * new one exists, and an error from that drop is caught and only logged here.
     */
    private void createTable(SQLiteDatabase db) {
        try {
            String sql = "create table if not exists " + getTableName() + " ( id integer primary key autoincrement" + ", "
                    + COLUMN_NAME + " ," + COLUMN_ONLINE + " ," + COLUMN_DESC + " ," + COLUMN_MOBILE + " ,"
                    + COLUMN_CALL_FLAG + " ," + COLUMN_STATUS + " ," + COLUMN_CUSTOMER_ID + " ,"
                    + COLUMN_PHONE_TAG + " ," + COLUMN_USER_AVATAR + " ," + COLUMN_USER_TAG + " ,"
                    + COLUMN_QUANPIN + " ," + COLUMN_JIANPIN + " ," + COLUMN_ORDER_ID + " ," + COLUMN_SYS_ID + " )";
            db.execSQL(sql);
            //-----------删除旧表
            dropTable(db, getPhoneTableName());
        } catch (Exception e) {
            LogUtil.log(e.toString());
        }
    }

    /**
     * Has no IF EXISTS, so it throws when the table is absent; createTable is its only caller and
     * catches that.
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        String sql = "drop table " + tableName;
        db.execSQL(sql);
    }


    /**
     * Returns true unless an exception escapes replace; the row id that replace returns is not
     * checked.
     */
    private boolean insertContact(SQLiteDatabase writableDatabase, YmtContacts contact) {
        boolean result = true;
        try {
            writableDatabase.replace(getTableName(), null, toContentValues(contact));
        } catch (Exception e) {
            LogUtil.log("插入失败： customer_id: " + contact.customer_id);
            result = false;
        }
        return result;
    }

    /**
     * Puts customer_id as a long and the int fields as ints, so they are stored as integers in the
     * untyped columns, which is why the where clauses cast their bound text.
     */
    private ContentValues toContentValues(YmtContacts contact) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, contact.name);
        values.put(COLUMN_DESC, contact.desc);
        values.put(COLUMN_CUSTOMER_ID, contact.customer_id);
        values.put(COLUMN_MOBILE, contact.mobile);
        values.put(COLUMN_ONLINE, contact.online);
        values.put(COLUMN_CALL_FLAG, contact.call_flag);
        values.put(COLUMN_STATUS, contact.status);
        values.put(COLUMN_PHONE_TAG, contact.phone_tag);
        values.put(COLUMN_USER_TAG, contact.user_tag);
        values.put(COLUMN_USER_AVATAR, contact.user_avatar);
        values.put(COLUMN_QUANPIN, contact.quanpin);
        values.put(COLUMN_JIANPIN, contact.jianpin);
        values.put(COLUMN_SYS_ID, contact.sys_id);
        values.put(COLUMN_ORDER_ID, contact.order_id);
        return values;
    }

    /**
     * Matches every row with this customer_id and rewrites all mapped columns. No row is added
     * when none match, and the count of changed rows is not checked.
     */
    private boolean updateContact(SQLiteDatabase writableDatabase, YmtContacts contact) {
        boolean result = true;
        try {
            writableDatabase.update(getTableName(), toContentValues(contact), "customer_id = CAST(? AS INTEGER)",
                    new String[]{contact.customer_id + ""});
        } catch (Exception e) {
            LogUtil.log("更新失败： customer_id: " + contact.customer_id);
            result = false;
        }
        return result;
    }

    /**
     * Returns true whenever the statement runs, even if no row matched.
     */
    private boolean deleteContactRows(SQLiteDatabase writableDatabase, String customer_id) {
        boolean result = false;
        try {
            // customer_id is stored as an integer, so the bound text is cast before comparing
            writableDatabase.execSQL("delete from " + getTableName() + " where customer_id = CAST(? AS INTEGER)",
                    new Object[]{customer_id});
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 添加全部
     */
    public boolean insertContacts(List<YmtContacts> ymtContactsList) {
        // The result ends up as the outcome of the last contact actually written. For example, [A
        // ok, B fails, C ok] gives true, while a list whose entries are all null or have
        // customer_id 0 gives false.
        boolean result = false;
        if (ymtContactsList != null && ymtContactsList.size() > 0) {
            SQLiteDatabase writableDatabase = openDatabase();
            if (writableDatabase == null) {
                LogUtil.log(" ----- 插入数据失败 -------  " + ymtContactsList.size());
            } else {
                for (int i = 0; i < ymtContactsList.size(); i++) {
                    if (ymtContactsList.get(i) != null && ymtContactsList.get(i).customer_id != 0) {
                        result = insertContact(writableDatabase, ymtContactsList.get(i));
                    }
                }
                if (result) {
                    LogUtil.log("增加联系人成功: ");
                }
            }
        } else {
            // A null or empty list counts as success without opening the database.
            result = true;
        }
        return result;

    }

    /**
     * 删掉所有
     */
    public boolean clearContacts() {
        boolean result = false;
        SQLiteDatabase writableDatabase = openDatabase();
        if (writableDatabase != null) {
            // True only if at least one row was removed, so clearing an empty table returns false.
            result = writableDatabase.delete(getTableName(), null, null) > 0;
        }
        return result;
    }


    /**
     * Catches the open failure so that callers only need to test for null.
     */
    public SQLiteDatabase openDatabase() {
        SQLiteDatabase writableDatabase = null;
        try {
            writableDatabase = getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (writableDatabase == null) {
            LogUtil.log("打开数据异常");
        }
        return writableDatabase;
    }

    /**
     * 更新联系人列表
     */
    public boolean updateContacts(List<YmtContacts> ymtContactsList) {
        // Every entry is written with no skipping of nulls or zero ids. Each step overwrites
        // result, so only the last update decides what is returned.
        boolean result = false;
        if (ymtContactsList != null && ymtContactsList.size() > 0) {
            SQLiteDatabase writableDatabase = openDatabase();
            if (writableDatabase == null) {
                result = false;
            } else {
                result = true;
                for (int i = 0; i < ymtContactsList.size(); i++) {
                    result = updateContact(writableDatabase, ymtContactsList.get(i));
                }
            }
        } else {
            // As with inserts, a null or empty list is reported as success.
            result = true;
        }
        return result;

    }

    /**
     * 删除联系人
     */
    public boolean deleteContactByCustomerId(String customer_id) {
        // Returns false when the database cannot be opened; otherwise it returns what
        // deleteContactRows reports.
        boolean result = false;
        SQLiteDatabase writableDatabase = openDatabase();
        if (writableDatabase == null) {
            result = false;
        } else {
            result = deleteContactRows(writableDatabase, customer_id);
            if (result) {
                LogUtil.log("删除联系人成功:" + customer_id);
            }
        }
        return result;
    }

    /**
     * 批量删除联系人（事务批量操作）
     */
    public boolean deleteContactsByYmtIds(List<String> ids) {
        // All deletes run in one transaction. If any of them throws, setTransactionSuccessful is
        // skipped, endTransaction rolls back the ones before it, and false is returned.
        boolean result = false;
        if (ids != null && ids.size() > 0) {
            SQLiteDatabase writableDatabase = openDatabase();
            if (writableDatabase != null) {
                writableDatabase.beginTransaction();
                String table = getTableName();
                try {
                    for (int i = 0; i < ids.size(); i++) {
                        // The cast lets the text ids match the integer values held in customer_id.
                        String sql = COLUMN_CUSTOMER_ID + " = CAST(? AS INTEGER)";
                        writableDatabase.delete(table, sql, new String[]{ids.get(i)});
                    }
                    writableDatabase.setTransactionSuccessful();
                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    writableDatabase.endTransaction();
                }
            }
        } else {
            // A null or empty id list is treated as nothing to do and returns true.
            result = true;
        }
        return result;
    }

    /**
     * 返回联系人id
     */
    public String getYmtIdByCustomerId(long customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            // customer_id is a long concatenated into the clause, so only digits and a sign reach
            // the SQL. The cursor is closed in finally.
            cursor = db.query(getTableName(), null, COLUMN_CUSTOMER_ID + "=" + customer_id
                    , null, null, null, null);
            if (cursor.moveToFirst()) {
                int id = cursor.getColumnIndex(COLUMN_CUSTOMER_ID);
                return cursor.getString(id);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Starts out true and turns false only when the query fails with a message containing "no such
     * table". Any other failure still reports that the table exists.
     */
    public boolean checkTableExists() {
        boolean result = true;
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(getTableName(), null, null, null, null, null, null);
        } catch (Exception e) {
            String msg = e.getMessage();
            if (msg.contains("no such table")) {
                result = false;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Fills a new YmtContacts from the first row with this customer_id. It returns null when there
     * is no such row or when any exception is thrown.
     */
    public YmtContacts getContact(long customer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        YmtContacts contacts = new YmtContacts();
        Cursor cursor = null;
        try {
            cursor = db.query(getTableName(), null, COLUMN_CUSTOMER_ID + "=" + customer_id
                    , null, null, null, null);
            if (cursor.moveToFirst()) {
                LogUtil.log("找到customer_id=" + customer_id);
                contacts.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                contacts.desc = cursor.getString(cursor.getColumnIndex(COLUMN_DESC));
                contacts.customer_id = cursor.getLong(cursor.getColumnIndex(COLUMN_CUSTOMER_ID));
                contacts.mobile = cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE));
                contacts.online = cursor.getInt(cursor.getColumnIndex(COLUMN_ONLINE));
                contacts.call_flag = cursor.getInt(cursor.getColumnIndex(COLUMN_CALL_FLAG));
                contacts.status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                contacts.phone_tag = cursor.getString(cursor.getColumnIndex(COLUMN_PHONE_TAG));
                contacts.user_tag = cursor.getString(cursor.getColumnIndex(COLUMN_USER_TAG));
                contacts.user_avatar = cursor.getString(cursor.getColumnIndex(COLUMN_USER_AVATAR));
                contacts.quanpin = cursor.getString(cursor.getColumnIndex(COLUMN_QUANPIN));
                contacts.jianpin = cursor.getString(cursor.getColumnIndex(COLUMN_JIANPIN));
                // order_id and the flag columns are read with getInt, so a stored value outside
                // the int range would be truncated.
                contacts.order_id = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER_ID));
                contacts.sys_id = cursor.getString(cursor.getColumnIndex(COLUMN_SYS_ID));
            } else {
                LogUtil.log("没有找到找到customer_id=" + customer_id);
                return null;
            }
            return contacts;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取所有联系人，以 customer_id 字符串的 hashCode 为键
     */
    public SparseArray<YmtContacts> getAllContacts() {
        long start = System.currentTimeMillis();

        SQLiteDatabase db = null;

        try {
            db = this.getReadableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (db == null) {
            return null;
        }
        SparseArray<YmtContacts> ymtContactsList = new SparseArray<>();
        Cursor cursor = null;
        try {
            cursor = db.query(getTableName(), null, null, null, null, null, null);
            // A null or closed cursor is treated as an empty result rather than an error.
            if (cursor == null || cursor.isClosed()) {
                return ymtContactsList;
            }
            while (cursor.moveToNext()) {
                YmtContacts contacts = new YmtContacts();
                contacts.name = cursor.getString(cursor.getColumnIndex(COLUMN_NAME));
                contacts.desc = cursor.getString(cursor.getColumnIndex(COLUMN_DESC));
                contacts.customer_id = cursor.getLong(cursor.getColumnIndex(COLUMN_CUSTOMER_ID));
                contacts.mobile = cursor.getString(cursor.getColumnIndex(COLUMN_MOBILE));
                contacts.online = cursor.getInt(cursor.getColumnIndex(COLUMN_ONLINE));
                contacts.call_flag = cursor.getInt(cursor.getColumnIndex(COLUMN_CALL_FLAG));
                contacts.status = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                contacts.phone_tag = cursor.getString(cursor.getColumnIndex(COLUMN_PHONE_TAG));
                contacts.user_tag = cursor.getString(cursor.getColumnIndex(COLUMN_USER_TAG));
                contacts.user_avatar = cursor.getString(cursor.getColumnIndex(COLUMN_USER_AVATAR));
                contacts.quanpin = cursor.getString(cursor.getColumnIndex(COLUMN_QUANPIN));
                contacts.jianpin = cursor.getString(cursor.getColumnIndex(COLUMN_JIANPIN));
                contacts.order_id = cursor.getInt(cursor.getColumnIndex(COLUMN_ORDER_ID));
                contacts.sys_id = cursor.getString(cursor.getColumnIndex(COLUMN_SYS_ID));
                // The key is the hash of the decimal text, for example customer_id 12 becomes
                // "12".hashCode() = 49*31+50 = 1569. Rows that give the same key, whether
                // duplicate ids or different ids with equal hashes, leave only the one read last.
                ymtContactsList.put(String.valueOf(contacts.customer_id).hashCode(), contacts);
            }
        } catch (SQLiteException e) {
            String msg = e.getMessage();
            // The cursor is closed and cleared here so that the finally block does not close it a
            // second time.
            if (msg.contains("no such table")) {
                LogUtil.log("没有找个表  " + getTableName());
                SQLiteDatabase writableDatabase = getWritableDatabase();
                createTable(writableDatabase);
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logs the row count and the time taken since start; it is reached after a normal read and
        // after the missing-table path.
        LogUtil.log("本地读取示例联系人：" + getTableName() + " " + ymtContactsList.size() + " 个 " + "时间：" + (System.currentTimeMillis() - start));
        return ymtContactsList;
    }

    @Override
    protected String getDatabaseFileName() {
        return DATABASE_NAME;
    }


}
