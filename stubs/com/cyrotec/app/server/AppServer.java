// Stand-in for the app's server: an in-process replacement that keeps accounts and uploads and hands each path to the chat or user server.
package com.cyrotec.app.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

    private static JSONObject seed;
    /** uid -> account {uid, name, phone, avatar, user_type, user_tag, online}. */
    private static Map<Long, JSONObject> accounts = new LinkedHashMap<>();
    private static long nextUid = 20001;
    private static int nextUpload = 1;

    /**
     * Answers one request of the account uid (0 when signed out). body is the request's JSON.
     */
    public static synchronized JSONObject handle(long uid, String path, JSONObject body) {
        load();
        if (body == null) {
            body = new JSONObject();
        }
        try {
            if (uid > 0 && !accounts.containsKey(uid)) {
                addAccount(uid, "", "用户" + uid);
            }
            JSONObject reply = ChatServer.handle(uid, path, body);
            if (reply == null) {
                reply = UserServer.handle(uid, path, body);
            }
            if (reply == null) {
                reply = new JSONObject().put("status", 404).put("msg", "unknown path");
            }
            return reply;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Keeps a copy of the file under java.io.tmpdir/relationship-server/uploads/ and returns its URL.
     */
    public static synchronized String upload(long uid, String bucket, File file) {
        File dir = uploadDir();
        dir.mkdirs();
        File copy = new File(dir, (nextUpload++) + "-" + uid + "-" + bucket + "-" + file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return "file://" + copy.getAbsolutePath();
    }

    /**
     * Clears all state (accounts, messages, uploads) and reloads the seed.
     */
    public static synchronized void reset() {
        File[] files = uploadDir().listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        seed = null;
        ChatServer.reset();
        load();
        UserServer.reset();
    }

    /** The account of uid, or null. The returned object is the one kept here. */
    public static synchronized JSONObject account(long uid) {
        load();
        return accounts.get(uid);
    }

    /** The account bound to the phone; a new account is opened when there is none. */
    public static synchronized JSONObject accountForPhone(String phone) {
        load();
        for (JSONObject account : accounts.values()) {
            if (phone.equals(account.optString("phone"))) {
                return account;
            }
        }
        try {
            return addAccount(nextUid++, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** All accounts, in the order they were opened. */
    public static synchronized JSONArray accounts() {
        load();
        return new JSONArray(accounts.values());
    }

    /** A list of the seed file ("supplies", "orders", "calls", "quick_replies", ...); empty when absent. */
    public static synchronized JSONArray seed(String key) {
        load();
        JSONArray list = seed.optJSONArray(key);
        return list != null ? list : new JSONArray();
    }

    private static JSONObject addAccount(long uid, String phone, String name) throws JSONException {
        JSONObject account = new JSONObject()
                .put("uid", uid)
                .put("name", name)
                .put("phone", phone)
                .put("avatar", "")
                .put("user_type", "buyer")
                .put("user_tag", 0)
                .put("online", true);
        accounts.put(uid, account);
        return account;
    }

    private static File uploadDir() {
        return new File(System.getProperty("java.io.tmpdir"), "relationship-server/uploads");
    }

    private static void load() {
        if (seed != null) {
            return;
        }
        try (InputStream in = AppServer.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            seed = new JSONObject(new String(out.toByteArray(), "UTF-8"));
            accounts.clear();
            nextUid = 20001;
            nextUpload = 1;
            JSONArray list = seed.getJSONArray("accounts");
            for (int i = 0; i < list.length(); i++) {
                JSONObject account = new JSONObject(list.getJSONObject(i).toString());
                accounts.put(account.getLong("uid"), account);
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
