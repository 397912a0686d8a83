// Stand-in for the app's user-center server: phone books, follows and remarks, recommended users, call records and reports of each account; hands sign-in and trade paths to SmsVerifyServer and TradeServer.
package com.cyrotec.app.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserServer {

    private static boolean loaded;
    /** owner uid -> peer uid -> phone-book entry {name, phone_tag, desc, extra}, in the order added. */
    private static Map<Long, LinkedHashMap<Long, JSONObject>> books = new HashMap<>();
    /** owner uid -> peer uid -> {remark, depiction}. */
    private static Map<Long, Map<Long, JSONObject>> remarks = new HashMap<>();
    /** owner uid -> contact_id -> uploaded system contact {contact_id, name, mobile, phone_tag}. */
    private static Map<Long, LinkedHashMap<String, JSONObject>> uploads = new HashMap<>();
    /** owner uid -> call records already handed out (by index in the seed's calls). */
    private static Map<Long, Set<Integer>> seenCalls = new HashMap<>();
    private static List<JSONObject> reports = new ArrayList<>();

    /**
     * Answers the paths of the user center, sign-in and trade; null for a path it doesn't know.
     */
    public static synchronized JSONObject handle(long uid, String path, JSONObject body) {
        load();
        if (body == null) {
            body = new JSONObject();
        }
        try {
            JSONObject reply = SmsVerifyServer.handle(uid, path, body);
            if (reply == null) {
                reply = TradeServer.handle(uid, path, body);
            }
            if (reply == null) {
                reply = userCenter(uid, path, body);
            }
            return reply;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clears all kept state and reloads the seed's phone books. */
    public static synchronized void reset() {
        loaded = false;
        SmsVerifyServer.reset();
        load();
    }

    private static JSONObject userCenter(long uid, String path, JSONObject body) throws JSONException {
        switch (path) {
            case "uc/ucenter/tool/getreporttags.json":
                return ok().put("result", AppServer.seed("report_tags"));
            case "uc/ucenter/phonebook/recommendusers":
                if (uid <= 0) {
                    return status(2993, "no bound phone");
                }
                return ok().put("result", recommend(uid));
            case "uc/collect/appinfo/add_user.json":
            case "uc/collect/appinfo/batch_add_user.json":
            case "uc/collect/appinfo/create.json":
            case "uc/collect/appinfo/remove.json":
            case "uc/collect/appinfo/collect_user":
            case "uc/collect/appinfo/Checkcollect.json":
            case "uc/collect/appinfo/addremark.json":
            case "uc/ucenter/phonebook/getlistbyid":
            case "uc/ucenter/phonebook/editphone.json":
            case "uc/ucenter/phonebook/modifyphonetag.json":
            case "uc/ucenter/phonebook/getphonetag.json":
            case "uc/ucenter/phonebook/remove.json":
            case "uc/ucenter/phonebook/uploadsys":
            case "uc/call/record/relationlist.json":
            case "uc/ucenter/tool/report.json":
                if (uid <= 0) {
                    return status(1, "not signed in");
                }
                return ownerPath(uid, path, body);
            default:
                return null;
        }
    }

    private static JSONObject ownerPath(long uid, String path, JSONObject body) throws JSONException {
        LinkedHashMap<Long, JSONObject> book = book(uid);
        switch (path) {
            case "uc/collect/appinfo/add_user.json": {
                long peer = body.optLong("key");
                if (!addToBook(uid, peer, body.optString("extra", ""))) {
                    return status(1, "no such user");
                }
                return ok().put("result", contact(uid, peer));
            }
            case "uc/collect/appinfo/batch_add_user.json": {
                JSONArray ids = ids(body, "customer_ids");
                JSONArray result = new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    if (addToBook(uid, ids.optLong(i), body.optString("extra", ""))) {
                        result.put(contact(uid, ids.optLong(i)));
                    }
                }
                return result.length() > 0 ? ok().put("result", result) : status(1, "no such user");
            }
            case "uc/collect/appinfo/create.json":
                return addToBook(uid, body.optLong("key"), body.optString("value", "")) ? ok() : status(1, "no such user");
            case "uc/collect/appinfo/remove.json":
                book.remove(body.optLong("key"));
                return ok();
            case "uc/collect/appinfo/collect_user": {
                // start is the page number, from 1.
                int size = body.optInt("size", 20);
                int from = Math.max(0, body.optInt("start", 1) - 1) * size;
                List<Long> peers = new ArrayList<>(book.keySet());
                JSONArray result = new JSONArray();
                for (int i = from; i < peers.size() && i < from + size; i++) {
                    result.put(contact(uid, peers.get(i)));
                }
                JSONObject reply = ok().put("result", result).put("all", peers.size());
                if (!AppServer.account(uid).optString("phone").isEmpty()) {
                    // the caller can place transfer calls through the platform number
                    reply.put("call_info", new JSONObject().put("handle_type", 1));
                }
                return reply;
            }
            case "uc/collect/appinfo/Checkcollect.json": {
                long peer = body.optLong("key");
                JSONObject account = AppServer.account(peer);
                if (account == null) {
                    return status(1, "no such user");
                }
                JSONObject remark = remarks(uid).get(peer);
                JSONObject result = new JSONObject()
                        .put("remark", remark == null ? "" : remark.optString("remark"))
                        .put("depiction", remark == null ? "" : remark.optString("depiction"))
                        .put("avatar_img", account.optString("avatar"));
                JSONObject reply = ok().put("result", result).put("is_collected", book.containsKey(peer));
                if (!account.optString("phone").isEmpty()) {
                    reply.put("call_info", new JSONObject().put("handle_type", 1));
                }
                return reply;
            }
            case "uc/collect/appinfo/addremark.json": {
                long peer = body.optLong("remark_customer_id");
                if (AppServer.account(peer) == null) {
                    return status(1, "no such user");
                }
                remarks(uid).put(peer, new JSONObject()
                        .put("remark", body.optString("remarks", ""))
                        .put("depiction", body.optString("depiction", "")));
                return ok();
            }
            case "uc/ucenter/phonebook/getlistbyid": {
                JSONArray ids = ids(body, "customer_ids");
                JSONArray result = new JSONArray();
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject c = contact(uid, ids.optLong(i));
                    if (c != null) {
                        result.put(c);
                    }
                }
                return ok().put("result", result);
            }
            case "uc/ucenter/phonebook/editphone.json": {
                // action 1 names the contact by id, action 2 by customer_id; a contact's id is its customer id.
                long peer = Long.parseLong(body.optString(body.optInt("action") == 2 ? "customer_id" : "id", "0"));
                JSONObject entry = book.get(peer);
                if (entry == null) {
                    return status(1, "not in phone book");
                }
                entry.put("name", body.optString("name", ""))
                        .put("phone_tag", body.optString("phone_tag", ""))
                        .put("desc", body.optString("desc", ""));
                return ok().put("result", contact(uid, peer));
            }
            case "uc/ucenter/phonebook/modifyphonetag.json":
                return modifyTag(uid, body);
            case "uc/ucenter/phonebook/getphonetag.json": {
                Set<String> tags = new LinkedHashSet<>();
                for (JSONObject entry : book.values()) {
                    for (String tag : entry.optString("phone_tag").split(",")) {
                        if (!tag.isEmpty()) {
                            tags.add(tag);
                        }
                    }
                }
                return ok().put("result", join(tags));
            }
            case "uc/ucenter/phonebook/remove.json":
                return book.remove(Long.parseLong(body.optString("id", "0"))) != null ? ok() : status(1, "not in phone book");
            case "uc/ucenter/phonebook/uploadsys":
                return uploadSys(uid, body);
            case "uc/call/record/relationlist.json":
                return calls(uid, body.optInt("start"), body.optInt("page_size", 20));
            case "uc/ucenter/tool/report.json": {
                JSONObject report = new JSONObject(body.toString()).put("reporter", uid).put("time", System.currentTimeMillis());
                if (!hasTag(report.optInt("tag_id"))) {
                    return status(1, "unknown tag");
                }
                reports.add(report);
                return ok();
            }
            default:
                return null;
        }
    }

    /**
     * action 3 renames phone_tag_old to phone_tag; action 4 takes the contacts out of the phone book; any other
     * action gives the contacts phone_tag. ids are customer ids; none means every contact.
     */
    private static JSONObject modifyTag(long uid, JSONObject body) throws JSONException {
        LinkedHashMap<Long, JSONObject> book = book(uid);
        JSONArray ids = ids(body, "ids");
        List<Long> peers = new ArrayList<>();
        if (ids.length() == 0) {
            peers.addAll(book.keySet());
        }
        for (int i = 0; i < ids.length(); i++) {
            peers.add(ids.optLong(i));
        }
        int action = body.optInt("action");
        String tag = body.optString("phone_tag", "");
        for (Long peer : peers) {
            JSONObject entry = book.get(peer);
            if (entry == null) {
                continue;
            }
            if (action == 4) {
                book.remove(peer);
            } else if (action == 3) {
                List<String> tags = new ArrayList<>();
                for (String t : entry.optString("phone_tag").split(",")) {
                    tags.add(t.equals(body.optString("phone_tag_old")) ? tag : t);
                }
                entry.put("phone_tag", join(tags));
            } else {
                entry.put("phone_tag", tag);
            }
        }
        return ok();
    }

    /**
     * content is a JSON array of system contacts {contact_id, name, mobile, phone_tag}; they are kept by
     * contact_id, and those whose mobile belongs to an account join the phone book and come back as contacts with
     * their sys_id.
     */
    private static JSONObject uploadSys(long uid, JSONObject body) throws JSONException {
        LinkedHashMap<String, JSONObject> kept = uploads(uid);
        String content = body.optString("content", "");
        JSONArray list = content.isEmpty() ? new JSONArray() : new JSONArray(content);
        JSONArray result = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject sys = list.getJSONObject(i);
            kept.put(sys.optString("contact_id"), sys);
            JSONObject account = accountByPhone(sys.optString("mobile"));
            if (account != null && addToBook(uid, account.optLong("uid"), "")) {
                result.put(contact(uid, account.optLong("uid")));
            }
        }
        return ok().put("result", result).put("all", kept.size());
    }

    private static JSONObject calls(long uid, int start, int pageSize) throws JSONException {
        JSONArray seeded = AppServer.seed("calls");
        List<Integer> mine = new ArrayList<>();
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject call = seeded.getJSONObject(i);
            if (call.optLong("caller_uid") == uid || call.optLong("callee_uid") == uid) {
                mine.add(i);
            }
        }
        Collections.sort(mine, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Long.compare(seeded.optJSONObject(b).optLong("call_time"), seeded.optJSONObject(a).optLong("call_time"));
            }
        });
        Set<Integer> seen = seenCalls.get(uid);
        if (seen == null) {
            seen = new HashSet<>();
            seenCalls.put(uid, seen);
        }
        int unseen = 0;
        for (Integer i : mine) {
            if (!seen.contains(i)) {
                unseen++;
            }
        }
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        JSONArray result = new JSONArray();
        for (int k = start; k < mine.size() && k < start + pageSize; k++) {
            JSONObject call = seeded.getJSONObject(mine.get(k));
            boolean outgoing = call.optLong("caller_uid") == uid;
            boolean answered = call.optInt("call_status") == 1;
            long peer = outgoing ? call.optLong("callee_uid") : call.optLong("caller_uid");
            JSONObject account = AppServer.account(peer);
            JSONObject row = new JSONObject()
                    .put("customer_id", peer)
                    .put("client_name", account == null ? "" : account.optString("name"))
                    .put("client_avatar", account == null ? "" : account.optString("avatar"))
                    .put("call_reason", call.optString("call_reason"))
                    .put("call_time", call.optLong("call_time"))
                    .put("call_str", format.format(new Date(call.optLong("call_time"))))
                    // 1 missed incoming, 2 answered incoming, 3 answered outgoing, 4 unanswered outgoing.
                    .put("call_status", outgoing ? (answered ? 3 : 4) : (answered ? 2 : 1))
                    .put("call_flag", call.optInt("call_flag", 1))
                    .put("evaluate_status", answered ? 2 : 0)
                    .put("evaluate_txt", answered ? "评价" : "")
                    .put("evaluate_url", answered ? "ymtpage://com.cyrotec.app.mass/weex?page_name=evaluate&customer_id=" + peer : "");
            if (account != null && account.optInt("user_tag") > 0) {
                row.put("user_cert_tags", new JSONArray().put(account.optInt("user_tag")));
            }
            result.put(row);
            seen.add(mine.get(k));
        }
        return ok().put("result", result).put("num_call", unseen).put("title", "共" + mine.size() + "条通话记录");
    }

    /** Accounts not in the phone book: those from the uploaded system contacts first, then the others. */
    private static JSONArray recommend(long uid) throws JSONException {
        LinkedHashMap<Long, JSONObject> book = book(uid);
        Set<Long> peers = new LinkedHashSet<>();
        for (JSONObject sys : uploads(uid).values()) {
            JSONObject account = accountByPhone(sys.optString("mobile"));
            if (account != null) {
                peers.add(account.optLong("uid"));
            }
        }
        JSONArray all = AppServer.accounts();
        for (int i = 0; i < all.length(); i++) {
            peers.add(all.getJSONObject(i).optLong("uid"));
        }
        JSONArray result = new JSONArray();
        for (Long peer : peers) {
            if (peer == uid || book.containsKey(peer)) {
                continue;
            }
            JSONObject account = AppServer.account(peer);
            result.put(new JSONObject()
                    .put("customer_id", peer)
                    .put("name", account.optString("name"))
                    .put("avatar", account.optString("avatar"))
                    .put("user_tags", String.valueOf(account.optInt("user_tag")))
                    .put("user_category_sub_type", account.optInt("user_tag"))
                    .put("recent_news", TradeServer.latestSupply(peer))
                    .put("is_my_contact", 0));
        }
        return result;
    }

    /** The phone-book contact of peer as seen by owner; null when peer is no account. */
    private static JSONObject contact(long owner, long peer) throws JSONException {
        JSONObject account = AppServer.account(peer);
        if (account == null) {
            return null;
        }
        JSONObject entry = book(owner).get(peer);
        JSONObject remark = remarks(owner).get(peer);
        String name = entry == null ? "" : entry.optString("name");
        if (name.isEmpty() && remark != null) {
            name = remark.optString("remark");
        }
        String desc = entry == null ? "" : entry.optString("desc");
        if (desc.isEmpty() && remark != null) {
            desc = remark.optString("depiction");
        }
        String sysId = "";
        for (JSONObject sys : uploads(owner).values()) {
            if (!account.optString("phone").isEmpty() && account.optString("phone").equals(sys.optString("mobile"))) {
                sysId = sys.optString("contact_id");
            }
        }
        return new JSONObject()
                .put("customer_id", peer)
                .put("name", name.isEmpty() ? account.optString("name") : name)
                .put("mobile", account.optString("phone"))
                .put("quanpin", account.optString("quanpin"))
                .put("jianpin", account.optString("jianpin"))
                .put("user_avatar", account.optString("avatar"))
                .put("user_tag", String.valueOf(account.optInt("user_tag")))
                .put("phone_tag", entry == null ? "" : entry.optString("phone_tag"))
                .put("desc", desc)
                .put("sys_id", sysId)
                .put("online", account.optBoolean("online") ? 1 : 0);
    }

    private static boolean addToBook(long owner, long peer, String extra) throws JSONException {
        if (peer == owner || AppServer.account(peer) == null) {
            return false;
        }
        LinkedHashMap<Long, JSONObject> book = book(owner);
        if (!book.containsKey(peer)) {
            book.put(peer, new JSONObject().put("name", "").put("phone_tag", "").put("desc", "").put("extra", extra));
        }
        return true;
    }

    static JSONObject accountByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        JSONArray all = AppServer.accounts();
        for (int i = 0; i < all.length(); i++) {
            JSONObject account = all.optJSONObject(i);
            if (phone.equals(account.optString("phone"))) {
                return account;
            }
        }
        return null;
    }

    private static boolean hasTag(int tagId) throws JSONException {
        JSONArray tags = AppServer.seed("report_tags");
        for (int i = 0; i < tags.length(); i++) {
            if (tags.getJSONObject(i).optInt("tag_id") == tagId) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray ids(JSONObject body, String key) {
        JSONArray ids = body.optJSONArray(key);
        return ids == null ? new JSONArray() : ids;
    }

    private static String join(Iterable<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(part);
        }
        return sb.toString();
    }

    private static LinkedHashMap<Long, JSONObject> book(long uid) {
        LinkedHashMap<Long, JSONObject> book = books.get(uid);
        if (book == null) {
            book = new LinkedHashMap<>();
            books.put(uid, book);
        }
        return book;
    }

    private static Map<Long, JSONObject> remarks(long uid) {
        Map<Long, JSONObject> map = remarks.get(uid);
        if (map == null) {
            map = new HashMap<>();
            remarks.put(uid, map);
        }
        return map;
    }

    private static LinkedHashMap<String, JSONObject> uploads(long uid) {
        LinkedHashMap<String, JSONObject> map = uploads.get(uid);
        if (map == null) {
            map = new LinkedHashMap<>();
            uploads.put(uid, map);
        }
        return map;
    }

    static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    static JSONObject status(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    /** Reads the seed's "phonebooks": [{owner, customer_id, phone_tag, desc}]. */
    private static void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        books.clear();
        remarks.clear();
        uploads.clear();
        seenCalls.clear();
        reports.clear();
        try {
            JSONArray entries = AppServer.seed("phonebooks");
            for (int k = 0; k < entries.length(); k++) {
                JSONObject e = entries.getJSONObject(k);
                book(e.getLong("owner")).put(e.getLong("customer_id"), new JSONObject()
                        .put("name", "")
                        .put("phone_tag", e.optString("phone_tag"))
                        .put("desc", e.optString("desc"))
                        .put("extra", ""));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
