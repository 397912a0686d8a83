// Stand-in for the app's SMS sign-in server: issues captchas (texted to SmsInbox), checks them and signs the phone's account in.
package com.cyrotec.app.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SmsVerifyServer {

    /** phone -> last captcha issued {code, seqNo}. */
    private static Map<String, JSONObject> captchas = new HashMap<>();
    /** uid -> session id of the signed-in account. */
    private static Map<Long, String> sessions = new HashMap<>();
    private static int nextSeqNo = 1;
    private static Random random = new Random();

    /**
     * The SmsVerifyApi requests carry no path of their own; they are known by the request class's name at the
     * end of the path.
     */
    static JSONObject handle(long uid, String path, JSONObject body) throws JSONException {
        if (path.endsWith("GetSmsCaptchaRequest")) {
            return captcha(body.optString("mobile", ""));
        } else if (path.endsWith("SmsVerifyRequest")) {
            return verify(body.optString("mobile", ""), body.optString("vcode", ""), body.optString("seqNo", ""));
        } else if (path.endsWith("PhoneLoginCheckRequest")) {
            JSONObject account = UserServer.accountByPhone(body.optString("phone", ""));
            if (account == null || !sessions.containsKey(account.optLong("uid"))) {
                return UserServer.status(1, "not signed in");
            }
            return UserServer.ok().put("user_tags", new JSONArray().put(account.optInt("user_tag")));
        } else if (path.endsWith("phoneLogoutRequest")) {
            sessions.remove(uid);
            return UserServer.ok();
        }
        return null;
    }

    static void reset() {
        captchas.clear();
        sessions.clear();
        nextSeqNo = 1;
        SmsInbox.reset();
    }

    private static JSONObject captcha(String mobile) throws JSONException {
        if (mobile.isEmpty()) {
            return UserServer.status(1, "no mobile");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String seqNo = String.valueOf(nextSeqNo++);
        captchas.put(mobile, new JSONObject().put("code", code).put("seqNo", seqNo));
        SmsInbox.deliver("验证码：" + code + "，请勿告诉他人。");
        return UserServer.ok()
                .put("seqNo", seqNo)
                .put("is_new", UserServer.accountByPhone(mobile) == null ? 1 : 0)
                .put("sms_method", "sms");
    }

    private static JSONObject verify(String mobile, String vcode, String seqNo) throws JSONException {
        JSONObject captcha = captchas.get(mobile);
        if (captcha == null || !captcha.getString("code").equals(vcode)
                || !captcha.getString("seqNo").equals(seqNo)) {
            return UserServer.status(1, "wrong captcha");
        }
        captchas.remove(mobile);
        JSONObject account = AppServer.accountForPhone(mobile);
        long uid = account.getLong("uid");
        String session = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(uid);
        sessions.put(uid, session);
        return UserServer.ok()
                .put("uid", String.valueOf(uid))
                .put("customer_id", uid)
                .put("session_id", session)
                .put("sid", session)
                .put("mobile", account.optString("phone"))
                .put("nickname", account.optString("name"))
                .put("channel", "")
                .put("user_tags", new JSONArray().put(account.optInt("user_tag")));
    }
}
