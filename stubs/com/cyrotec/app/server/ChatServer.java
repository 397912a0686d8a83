// Stand-in for the app's chat server: dialogs and messages between accounts with sequences, acks, tips, quick replies, online status and call ids.
package com.cyrotec.app.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChatServer {

    private static final int PAGE_SIZE = 20;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_ORDER = 9;
    private static final Pattern PHONE_NUMBER = Pattern.compile("\\d{7,}");

    /** One stored message. sequence is the receiver's, senderSequence the sender's. */
    private static class Msg {
        long id;
        long from;
        long to;
        int peerType;
        int msgType;
        String content;
        String meta;
        long actionTime;
        long sequence;
        long senderSequence;
        /** Delivered: acknowledged after a pull, or handed out as history. */
        boolean acked;
        /** Shown to the receiver in its chat (the dialog's newest page). */
        boolean read;
    }

    private static List<Msg> messages = new ArrayList<>();
    private static long nextId = 1;
    private static long lastTime;
    /** uid -> the newest sequence given to that account. */
    private static Map<Long, Long> sequences = new HashMap<>();
    /** "owner:peer:type" -> the newest message id removed from that dialog for the owner. */
    private static Map<String, Long> cleared = new HashMap<>();
    /** uid -> tips not yet delivered by new_all. */
    private static Map<Long, JSONArray> pendingTips = new HashMap<>();
    /** uid -> quick replies {msg_id, msg}. */
    private static Map<Long, List<JSONObject>> quickReplies = new HashMap<>();
    private static int nextQuickId = 1;
    /** uid -> {yid, token}. */
    private static Map<Long, JSONObject> yunXinIds = new HashMap<>();
    private static long nextYid = 1;
    /** accounts that reset a session since their last entry config. */
    private static Set<Long> sessionResets = new HashSet<>();
    /** "uid:message id" of polling messages read. */
    private static Set<String> readPollingMessages = new HashSet<>();

    static void reset() {
        messages.clear();
        nextId = 1;
        lastTime = 0;
        sequences.clear();
        cleared.clear();
        pendingTips.clear();
        quickReplies.clear();
        nextQuickId = 1;
        yunXinIds.clear();
        nextYid = 1;
        sessionResets.clear();
        readPollingMessages.clear();
    }

    /** The reply for a chat path, or null when the path is not a chat path. */
    static JSONObject handle(long uid, String path, JSONObject body) throws JSONException {
        switch (path) {
            case "pub/v10/appim/init_dialog":
                return initDialog(uid, body);
            case "pub/v10/appim/new_dialog":
                return newDialog(uid);
            case "pub/v10/appim/init_msg":
                return initMsg(uid, body);
            case "pub/v10/appim/new_msg":
                return newMsg(uid, body);
            case "pub/v10/appim/send_message":
                return sendMessage(uid, body);
            case "pub/v10/appim/msg_ack/AckById":
                return ack(uid, body);
            case "pub/v10/appim/check_limit":
                return checkLimit(uid, body);
            case "pub/v10/appim/default/Entry.json":
                return entry(uid, body);
            case "pub/v10/appim/reset_session":
                clearDialog(uid, body.optLong("peer_uid"), body.optInt("peer_type"));
                sessionResets.add(uid);
                return ok();
            case "pub/v10/message/dialog_remove":
                clearDialog(uid, body.optLong("dialog_id"), body.optInt("message_type"));
                return ok();
            case "pub/v10/message/home":
                return home(uid, body);
            case "pub/v10/appim/new_all":
                return newAll(uid);
            case "pub/v10/message/read_ack":
                readPollingMessages.add(uid + ":" + body.optString("message_id"));
                return ok();
            case "uc/common/quick_replay/read.json":
                return quickReplyList(uid);
            case "uc/common/quick_replay/add.json":
                List<JSONObject> replies = quickReplies(uid);
                replies.add(new JSONObject().put("msg_id", nextQuickId++).put("msg", body.optString("msg")));
                return quickReplyList(uid);
            case "uc/common/quick_replay/delete.json":
                int id = body.optInt("id");
                List<JSONObject> list = quickReplies(uid);
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getInt("msg_id") == id) {
                        list.remove(i);
                        break;
                    }
                }
                return quickReplyList(uid);
            case "uc/ucenter/userinfo/checkonline":
                return checkOnline(body);
            case "uc/call/yunxin/GetYid.json":
                return yunXinIds(body);
            default:
                return null;
        }
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", 0);
    }

    private static JSONObject fail(int status, String msg) throws JSONException {
        return new JSONObject().put("status", status).put("msg", msg);
    }

    private static long nextSequence(long uid) {
        Long last = sequences.get(uid);
        long next = (last == null ? 0 : last) + 1;
        sequences.put(uid, next);
        return next;
    }

    private static long sequence(long uid) {
        Long last = sequences.get(uid);
        return last == null ? 0 : last;
    }

    private static long peerOf(Msg m, long owner) {
        return m.from == owner ? m.to : m.from;
    }

    private static String dialogKey(long owner, long peer, int peerType) {
        return owner + ":" + peer + ":" + peerType;
    }

    private static boolean visible(Msg m, long owner) {
        if (m.from != owner && m.to != owner) {
            return false;
        }
        Long clearedUpTo = cleared.get(dialogKey(owner, peerOf(m, owner), m.peerType));
        return clearedUpTo == null || m.id > clearedUpTo;
    }

    private static boolean inDialog(Msg m, long owner, long peer, int peerType) {
        return visible(m, owner) && peerOf(m, owner) == peer && m.peerType == peerType;
    }

    /** Not yet delivered: what the poll offers. */
    private static boolean undelivered(Msg m, long owner) {
        return m.to == owner && !m.acked && visible(m, owner);
    }

    /** Delivered and not yet read: what the dialog's unread count says; the poll adds what it delivers. */
    private static boolean unread(Msg m, long owner) {
        return m.to == owner && m.acked && !m.read && visible(m, owner);
    }

    /** The message as the account viewer sees it (YmtMessage keys). */
    private static JSONObject messageJson(Msg m, long viewer) throws JSONException {
        boolean mine = m.from == viewer;
        return new JSONObject()
                .put("id", m.id)
                .put("peer_uid", peerOf(m, viewer))
                .put("peer_type", m.peerType)
                .put("action_time", m.actionTime)
                .put("content", m.content)
                .put("is_mine", mine)
                .put("msg_type", m.msgType)
                .put("status", mine || m.acked ? 1 : 100)
                .put("meta", m.meta)
                .put("sequence", String.valueOf(mine ? m.senderSequence : m.sequence));
    }

    /** Each dialog of owner as its newest message, newest dialog first. */
    private static List<Msg> lastMessages(long owner) {
        Map<String, Msg> last = new LinkedHashMap<>();
        for (Msg m : messages) {
            if (visible(m, owner)) {
                last.put(dialogKey(owner, peerOf(m, owner), m.peerType), m);
            }
        }
        List<Msg> list = new ArrayList<>(last.values());
        Collections.sort(list, (a, b) -> Long.compare(b.id, a.id));
        return list;
    }

    private static int unreadCount(long owner, long peer, int peerType) {
        int count = 0;
        for (Msg m : messages) {
            if (unread(m, owner) && inDialog(m, owner, peer, peerType)) {
                count++;
            }
        }
        return count;
    }

    /** The owner's remark and description of peer, kept by the user server's follow records. */
    private static JSONObject remarkOf(long owner, long peer) throws JSONException {
        JSONObject reply = UserServer.handle(owner, "uc/collect/appinfo/Checkcollect.json",
                new JSONObject().put("type", "gzuser").put("key", peer));
        if (reply == null || reply.optInt("status") != 0 || reply.optJSONObject("result") == null) {
            return new JSONObject();
        }
        return reply.getJSONObject("result");
    }

    /** A dialog of owner (YmtConversation keys). */
    private static JSONObject conversationJson(long owner, Msg last) throws JSONException {
        long peer = peerOf(last, owner);
        JSONObject account = AppServer.account(peer);
        JSONObject remark = remarkOf(owner, peer);
        return new JSONObject()
                .put("peer_uid", peer)
                .put("peer_type", last.peerType)
                .put("peer_name", account == null ? "" : account.optString("name"))
                .put("peer_icon_url", account == null ? "" : account.optString("avatar"))
                .put("remark", remark.optString("remark"))
                .put("description", remark.optString("depiction"))
                .put("action_time", last.actionTime)
                .put("msg_type", last.msgType)
                .put("summary", last.content)
                .put("not_read_cnt", unreadCount(owner, peer, last.peerType))
                .put("online_status", account != null && account.optBoolean("online") ? 1 : 0);
    }

    private static JSONObject initDialog(long uid, JSONObject body) throws JSONException {
        List<Msg> dialogs = lastMessages(uid);
        int page = body.optInt("page");
        JSONArray result = new JSONArray();
        for (int i = page * PAGE_SIZE; i < dialogs.size() && i < (page + 1) * PAGE_SIZE; i++) {
            result.put(conversationJson(uid, dialogs.get(i)));
        }
        return ok().put("result", result).put("msg_sequence", sequence(uid));
    }

    private static JSONObject newDialog(long uid) throws JSONException {
        JSONArray result = new JSONArray();
        for (Msg last : lastMessages(uid)) {
            if (unreadCount(uid, peerOf(last, uid), last.peerType) > 0) {
                result.put(conversationJson(uid, last));
            }
        }
        return ok().put("result", result);
    }

    /**
     * The page of the dialog's messages older than start_id (the newest page for 0), oldest first. The newest page
     * delivers the dialog to uid and shows it: its messages to uid count as acknowledged and read.
     */
    private static JSONObject initMsg(long uid, JSONObject body) throws JSONException {
        long peer = body.optLong("peer_uid");
        int peerType = body.optInt("peer_type");
        long startId = body.optLong("start_id");
        List<Msg> page = new ArrayList<>();
        for (Msg m : messages) {
            if (inDialog(m, uid, peer, peerType) && (startId <= 0 || m.id < startId)) {
                page.add(m);
            }
        }
        if (page.size() > PAGE_SIZE) {
            page = page.subList(page.size() - PAGE_SIZE, page.size());
        }
        JSONArray result = new JSONArray();
        for (Msg m : page) {
            result.put(messageJson(m, uid));
        }
        for (Msg m : messages) {
            if (startId <= 0 && m.to == uid && inDialog(m, uid, peer, peerType)) {
                m.acked = m.read = true;
            }
        }
        return ok().put("result", result);
    }

    /** The dialog's messages newer than start_id, oldest first. */
    private static JSONObject newMsg(long uid, JSONObject body) throws JSONException {
        long peer = body.optLong("peer_uid");
        int peerType = body.optInt("peer_type");
        long startId = body.optLong("start_id");
        JSONArray result = new JSONArray();
        for (Msg m : messages) {
            if (inDialog(m, uid, peer, peerType) && m.id > startId) {
                result.put(messageJson(m, uid));
            }
        }
        return ok().put("result", result);
    }

    /** Why uid may not send this type to peer, or null when it may. */
    private static String refusal(long uid, long peer, int type) {
        if (uid <= 0) {
            return "请先登录";
        }
        if (peer == uid) {
            return "不能给自己发消息";
        }
        JSONObject account = AppServer.account(peer);
        if (account == null) {
            return "用户不存在";
        }
        if (type == TYPE_ORDER && "official".equals(account.optString("user_type"))) {
            return "不能向官方账号发送订单";
        }
        return null;
    }

    private static JSONObject checkLimit(long uid, JSONObject body) throws JSONException {
        String refusal = refusal(uid, body.optLong("peer_uid"), body.optInt("type"));
        return refusal == null ? ok() : fail(1, refusal);
    }

    private static JSONObject sendMessage(long uid, JSONObject body) throws JSONException {
        long peer = body.optLong("peer_uid");
        int type = body.optInt("type");
        String refusal = refusal(uid, peer, type);
        if (refusal != null) {
            return fail(-1, refusal);
        }
        Msg m = new Msg();
        m.id = nextId++;
        m.from = uid;
        m.to = peer;
        m.peerType = body.optInt("peer_type");
        m.msgType = type;
        m.content = body.optString("message_content");
        m.meta = body.isNull("meta") ? "" : body.optString("meta");
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        m.actionTime = lastTime;
        m.sequence = nextSequence(peer);
        m.senderSequence = nextSequence(uid);
        messages.add(m);

        JSONObject reply = ok()
                .put("id", m.id)
                .put("action_time", m.actionTime)
                .put("peer_name", AppServer.account(peer).optString("name"));
        // A phone number in a text asks for contact outside the platform: the sender gets the call
        // advice, the receiver a tip under the message.
        if (m.msgType == TYPE_TEXT && PHONE_NUMBER.matcher(m.content).find()) {
            reply.put("analysis", "lianxi");
            JSONObject tip = new JSONObject()
                    .put("message_id", m.id)
                    .put("type", "text")
                    .put("position", "down")
                    .put("content", "对方留了电话号码，交易请通过平台沟通，产生纠纷才有保障");
            JSONArray tips = pendingTips.get(peer);
            if (tips == null) {
                tips = new JSONArray();
                pendingTips.put(peer, tips);
            }
            tips.put(new JSONObject()
                    .put("customer_id", uid)
                    .put("peer_type", m.peerType == 0 ? "c" : "s")
                    .put("msg", new JSONArray().put(tip)));
        }
        return reply;
    }

    private static JSONObject ack(long uid, JSONObject body) throws JSONException {
        JSONArray ids = body.optJSONArray("message_ids");
        Set<Long> acked = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            acked.add(ids.getLong(i));
        }
        for (Msg m : messages) {
            if (m.to == uid && acked.contains(m.id)) {
                m.acked = true;
            }
        }
        return ok();
    }

    /** The poll: each dialog with messages not yet acknowledged, the caller's sequence and its new tips. */
    private static JSONObject newAll(long uid) throws JSONException {
        Map<String, JSONObject> dialogs = new LinkedHashMap<>();
        for (Msg m : messages) {
            if (!undelivered(m, uid)) {
                continue;
            }
            String key = dialogKey(uid, m.from, m.peerType);
            JSONObject dialog = dialogs.get(key);
            if (dialog == null) {
                JSONObject account = AppServer.account(m.from);
                JSONObject remark = remarkOf(uid, m.from);
                dialog = new JSONObject()
                        .put("peer_uid", m.from)
                        .put("peer_type", m.peerType)
                        .put("peer_name", account == null ? "" : account.optString("name"))
                        .put("peer_icon_url", account == null ? "" : account.optString("avatar"))
                        .put("remark", remark.optString("remark"))
                        .put("description", remark.optString("depiction"))
                        .put("msg", new JSONArray());
                dialogs.put(key, dialog);
            }
            dialog.getJSONArray("msg").put(messageJson(m, uid));
        }
        JSONArray tips = pendingTips.remove(uid);
        long sequence = sequence(uid);
        return ok()
                .put("result", new JSONArray(dialogs.values()))
                .put("msg_sequence", sequence == 0 ? -1 : sequence)
                .put("tips", tips == null ? new JSONArray() : tips);
    }

    /** Removes the dialog's messages so far for owner; those received count as acknowledged. */
    private static void clearDialog(long owner, long peer, int peerType) {
        long upTo = 0;
        for (Msg m : messages) {
            if (inDialog(m, owner, peer, peerType)) {
                upTo = m.id;
                if (m.to == owner) {
                    m.acked = true;
                }
            }
        }
        if (upTo > 0) {
            cleared.put(dialogKey(owner, peer, peerType), upTo);
        }
    }

    /** The chat screen's entry config: a session reset since the last call, and the guide where the phone's UI is known. */
    private static JSONObject entry(long uid, JSONObject body) throws JSONException {
        JSONObject data = new JSONObject()
                .put("reset", sessionResets.remove(uid))
                .put("tip", body.optString("os_version").length() > 0);
        return ok().put("data", data);
    }

    /** Dialogs from start (DialoagMessageEntity keys), newest first. */
    private static JSONObject home(long uid, JSONObject body) throws JSONException {
        List<Msg> dialogs = lastMessages(uid);
        int start = body.optInt("start");
        int size = body.optInt("pagesize", PAGE_SIZE);
        JSONArray result = new JSONArray();
        for (int i = start; i < dialogs.size() && i < start + size; i++) {
            Msg last = dialogs.get(i);
            long peer = peerOf(last, uid);
            JSONObject account = AppServer.account(peer);
            result.put(new JSONObject()
                    .put("dialog_id", peer)
                    .put("last_msg_timestamp", last.actionTime)
                    .put("unread_msg_count", unreadCount(uid, peer, last.peerType))
                    .put("icon_url", account == null ? "" : account.optString("avatar"))
                    .put("name", account == null ? "" : account.optString("name"))
                    .put("last_msg", last.content)
                    .put("message_type", 1));
        }
        return ok().put("dialogs", result);
    }

    private static List<JSONObject> quickReplies(long uid) throws JSONException {
        List<JSONObject> list = quickReplies.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            JSONArray defaults = AppServer.seed("quick_replies");
            for (int i = 0; i < defaults.length(); i++) {
                list.add(new JSONObject().put("msg_id", nextQuickId++).put("msg", defaults.getString(i)));
            }
            quickReplies.put(uid, list);
        }
        return list;
    }

    private static JSONObject quickReplyList(long uid) throws JSONException {
        return ok().put("res", new JSONArray(quickReplies(uid)));
    }

    private static JSONObject checkOnline(JSONObject body) throws JSONException {
        JSONArray ids = body.optJSONArray("check_customer_ids");
        JSONArray result = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject account = AppServer.account(ids.getLong(i));
            if (account != null && account.optBoolean("online")) {
                result.put(ids.getLong(i));
            }
        }
        return ok().put("result", result);
    }

    private static JSONObject yunXinIds(JSONObject body) throws JSONException {
        JSONArray ids = body.optJSONArray("target_cid");
        JSONArray data = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            long uid = Long.parseLong(ids.getString(i));
            JSONObject id = yunXinIds.get(uid);
            if (id == null) {
                id = new JSONObject().put("yid", nextYid++).put("token", UUID.randomUUID().toString());
                yunXinIds.put(uid, id);
            }
            data.put(id);
        }
        return ok().put("data", data);
    }
}
