/*
 * Keeps the relationship plugin's local settings in one eagerly created singleton backed by a
 * private SharedPreferences file. Quick-message and dialog lists are stored as Gson JSON and read
 * back through the TypeToken subclasses, with null results turned into empty lists. Dialogs go to
 * the inherited basePreferences under a per-user key, and several message keys pass through
 * secureNameForKey. Every write uses commit, which blocks until the value is stored.
 */
package com.cyrotec.app.mass.relationship;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.manager.UserAccountWraper;
import com.cyrotec.app.mass.relationship.apiEntity.DialoagMessageEntity;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;
import com.cyrotec.app.mass.util.DisplayUtil;
import com.cyrotec.app.plugin.common.YmtPluginPrefrences;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RelationshipPrefrences extends YmtPluginPrefrences {

    private static final String KEY_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String KEY_CHAT_QUICK_MESSAGE = "chat_quick_message";
    private static final String KEY_CHAT_DIALOGS = "key_chat_dialogs";
    private static final String KEY_IS_DIALOG_INITED = "key_is_dialog_inited";
    private static final String KEY_MESSAGE_SEQUENCE = "key_message_sequence";
    private static final String KEY_LAST_MESSAGE_ID = "key_last_message_id";
    private static final String KEY_PHONE_BOOK_VERSION = "phone_book_version";
    private static final String KEY_CONTACTS_STATE = "contacts_state";
    private static final String KEY_CONTACT_COUNT = "contact_count";
    private static final String KEY_DAILY_RECOMMEND_UNREAD = "daily_recommend_unread";
    /**
     * Static description of the JsonSyntaxException catch in getQuickMessages; built in
     * initJoinPoints and used to report that exception to EventHandler.
     */
    private static JoinPoint.StaticPart exceptionJoinPoint = null;
    private static final RelationshipPrefrences instance;
    private SharedPreferences preferences;

    static {
        // Join points are built before the singleton. Because the instance is created eagerly,
        // loading this class requires RelationshipApp.instance to be set already, since the
        // constructor uses it as the Context.
        initJoinPoints();
        instance = new RelationshipPrefrences();
    }

    // 切面织入所需的异常处理连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("RelationshipPrefrences.java", RelationshipPrefrences.class);
        exceptionJoinPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.RelationshipPrefrences",
                "com.google.gson.JsonSyntaxException", "<missing>"), 58);
    }

    private RelationshipPrefrences() {
        initPreferences(RelationshipApp.getInstance());
    }


    public static RelationshipPrefrences getInstance() {
        return instance;
    }

    @Override
    public void initPreferences(Context mContext) {
        // One MODE_PRIVATE file named by getClass().getName(), separate from the inherited
        // basePreferences that saveDialogs and getDialogs use.
        preferences = mContext.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void saveQuickMessages(ArrayList<QuickMessageEntity> quickMessages) {
        String data = new Gson().toJson(quickMessages);
        preferences.edit().putString(KEY_CHAT_QUICK_MESSAGE, data).commit();
    }

    public ArrayList<QuickMessageEntity> getQuickMessages() {
        String data = preferences.getString(KEY_CHAT_QUICK_MESSAGE, "");
        ArrayList<QuickMessageEntity> quickMessageEntities = null;
        try {
            // The anonymous TypeToken subclass supplies the full generic list type, which a plain
            // class literal would lose to erasure.
            quickMessageEntities = new Gson().fromJson(data, new RelationshipPrefrences$1(this).getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported to the aspect's handler with this instance and the
            // exception. The method then falls through and returns an empty list.
            JoinPoint point = Factory.makeJP(exceptionJoinPoint, this, null, e);
            EventHandler.aspectOf().handleException(point);
        }
        // Callers never get null: a null parse result or a caught parse error yields a new empty
        // list.
        if (quickMessageEntities == null) {
            return new ArrayList<>();
        } else {
            return quickMessageEntities;
        }
    }

    public void setSoftInputHeight(int heignt) {
        preferences.edit().putInt(KEY_SOFT_INPUT_HEIGHT, heignt).commit();
    }

    public int getSoftInputHeight() {
        // With nothing stored, returns 259 dp converted to pixels by DisplayUtil.
        return preferences.getInt(KEY_SOFT_INPUT_HEIGHT, DisplayUtil.dpToPx(259.0F));
    }

    /**
     * 保存当前用户的聊天对话列表缓存
     */
    public void saveDialogs(ArrayList<DialoagMessageEntity> dialogs) {
        if (dialogs == null) {
            // Keys are per user: for user id 42 the entry is key_chat_dialogs42, so switching
            // accounts reads a different cache. A null list overwrites the entry with an empty
            // string instead of removing it.
            basePreferences.edit().putString(KEY_CHAT_DIALOGS + UserAccountWraper.getUserId(), "").commit();
        } else {
            Gson gson = new Gson();
            String data = gson.toJson(dialogs);
            basePreferences.edit().putString(KEY_CHAT_DIALOGS + UserAccountWraper.getUserId(), data).commit();
        }
    }

    /**
     * 读取当前用户的聊天对话列表缓存
     */
    public ArrayList<DialoagMessageEntity> getDialogs() {
        Gson gson = new Gson();
        String dialogs = basePreferences.getString(KEY_CHAT_DIALOGS + UserAccountWraper.getUserId(), "");
        // Malformed JSON is not caught here, so a JsonSyntaxException reaches the caller; a null
        // result becomes an empty list.
        ArrayList<DialoagMessageEntity> dialoagMessageEntities = gson.fromJson(dialogs, new RelationshipPrefrences$2(this).getType());
        if (dialoagMessageEntities == null) {
            dialoagMessageEntities = new ArrayList<>();
        }
        return dialoagMessageEntities;
    }

    public boolean isDialogInited() {
        // Both the read and the write pass the key through the inherited secureNameForKey, so they
        // reach the same entry; using the raw constant would miss it.
        return preferences.getBoolean(secureNameForKey(KEY_IS_DIALOG_INITED), false);
    }

    public void setDialogInited(boolean isInited) {
        preferences.edit().putBoolean(secureNameForKey(KEY_IS_DIALOG_INITED), isInited).commit();
    }

    public long getMessageSequence() {
        // Defaults to 0 when no sequence has been stored.
        return preferences.getLong(secureNameForKey(KEY_MESSAGE_SEQUENCE), 0);
    }

    public void setMessageSequence(long sequence) {
        preferences.edit().putLong(secureNameForKey(KEY_MESSAGE_SEQUENCE), sequence).commit();
    }

    public void setLastMessageId(long id) {
        preferences.edit().putLong(secureNameForKey(KEY_LAST_MESSAGE_ID), id).commit();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public int getPhoneBookVersion() {
        return preferences.getInt(KEY_PHONE_BOOK_VERSION, 0);
    }

    public void setContactsState(int state) {
        preferences.edit().putInt(KEY_CONTACTS_STATE, state).commit();
    }

    public int getContactCount() {
        return preferences.getInt(KEY_CONTACT_COUNT, 0);
    }

    public void setContactCount(int count) {
        preferences.edit().putInt(KEY_CONTACT_COUNT, count).commit();
    }

    public void setDailyRecommendUnread(boolean unread) {
        preferences.edit().putBoolean(KEY_DAILY_RECOMMEND_UNREAD, unread).commit();
    }
}
