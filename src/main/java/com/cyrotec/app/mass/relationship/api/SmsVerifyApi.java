/*
 * Holds the request and response types for sending an SMS code, verifying it and checking a phone
 * login, plus two bare types built on the default GET request and response. Each request turns its
 * own private fields into a JSONObject through Gson, so the field names are the keys sent. Each
 * response parses the reply with Gson into a temporary instance and copies the fields across. A
 * status of 0 means success.
 */
package com.cyrotec.app.mass.relationship.api;

import com.google.gson.Gson;
import com.cyrotec.app.applicaiton.BaseYMTApp;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.mass.api._DefaultGetRequest;
import com.cyrotec.app.mass.api._DefaultResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsVerifyApi {

    public static class GetSmsCaptchaRequest implements IAPIRequest {
        private String mobile ;  //手机号码

        public GetSmsCaptchaRequest (String mobile){
            this.mobile = mobile ;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            // Gson writes each non-null field under its own name, so renaming mobile changes the
            // key sent, and a null mobile is left out of the JSON.
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this));
        }
        @Override
        public byte[] getPostBlob() {
            // Supplies no binary payload; the fields go out through toJSONObject instead.
            return null;
        }
    }

    public static class GetSmsCaptchaResponse implements IAPIResponse {

        private int status ;
        /**
         * The defaults hold when the reply omits a key, because Gson builds the temporary instance
         * through the implicit no-arg constructor. An explicit JSON null still overwrites them
         * with null.
         */
        private String seqNo = "";
        private int is_new = 0; //是否为新用户，1-新用户
        /**
         * Only the exact value "voice" makes isVoice true; null or any other value counts as not
         * voice.
         */
        private String sms_method;

        @Override
        public boolean isStatusError() {
            // Any non-zero status is treated as an error, positive codes included.
            return  status != 0 ;
        }

        public String getSeqNo() {

            return seqNo;

        }

        public int getStatus() {
            return status ;
        }

        public boolean isVoice() {
            return "voice".equals(sms_method);
        }

        public boolean isNewUser() {
            return 1 == is_new;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject responseData)
                throws JSONException {

            Gson gson = new Gson();
            // Gson can only create new objects, so it parses into a new instance whose fields are
            // then copied into this one. A field added to the class must also be copied here, or
            // it stays at its default.
            GetSmsCaptchaResponse response = gson.fromJson(responseData.toString(), GetSmsCaptchaResponse.class);

            status = response.status ;
            seqNo = response.seqNo;
            is_new = response.is_new;
            sms_method = response.sms_method;
        }
    }

    public static class SmsVerifyRequest implements IAPIRequest {
        private String vcode ;  //验证码Code
        private String seqNo ;  //验证码seqNo
        private String code ;  //邀请code
        private String mobile ;  //手机号码


        public SmsVerifyRequest(String vcode, String seqNo, String code, String mobile) {
            this.vcode = vcode;
            this.seqNo = seqNo;
            this.code = code;
            this.mobile = mobile;
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    public static class SmsVerifyResponse implements IAPIResponse {

        private int status ;
        /**
         * As in GetSmsCaptchaResponse, these defaults survive a reply that omits the key.
         */
        private String uid = "";
        private String session_id = "";
        private String mobile = "";
        private String sid = "";
        private String nickname = "";
        private long customer_id;
        private String channel = "";
        private int[] user_tags;//用户身份


        public String getNickname() {
            return nickname;
        }

        public long getCustomerId() {
            return customer_id;
        }

        public int getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public String getSid() {
            return sid;
        }

        public String getSessionId() {
            return session_id;
        }

        public String getChannel() {
            return channel;
        }


        @Override
        public boolean isStatusError() {
            return status != 0 ;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        /**
         * Only the first tag counts: [3, 5] gives 3, and null or an empty array gives 0.
         */
        public int getUserTag(){
            return (user_tags != null && user_tags.length > 0) ? user_tags[0] : 0;
        }

        @Override
        public void populateUsingJSONObject(JSONObject responseData)
                throws JSONException {

            Gson gson = new Gson();
            // The snake_case field names must match the reply keys exactly, because no name
            // mapping is declared.
            SmsVerifyResponse response = gson.fromJson(responseData.toString(), SmsVerifyResponse.class);

            status = response.status ;

            uid = response.uid;
            session_id = response.session_id;
            mobile = response.mobile;
            sid = response.sid;
            nickname = response.nickname;
            customer_id = response.customer_id;
            channel = response.channel;
            user_tags = response.user_tags;
        }
    }

    public static class PhoneLoginCheckRequest implements IAPIRequest {

        private String phone ;  //手机号码
        private String code ;   //邀请code

        public PhoneLoginCheckRequest (){
            // The phone number and code are read from app state when the request is built, not
            // when it is sent, so build it only after both are stored.
            phone = BaseYMTApp.getApp().getAppPrefs().getVerifiedPhoneNumber();
            code = BaseYMTApp.getApp().codeManager.getCode();
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Gson fills has_new and user_head from keys of the same names inside the reply's dynamic
     * object.
     */
    public static class FindItemNews implements Serializable{
        public int has_new;
        public String user_head;

    }

    public static class PhoneLoginCheckResponse implements IAPIResponse {

        private int status ;

        private FindItemNews dynamic;
        private int[] user_tags;//用户身份

        @Override
        public boolean isStatusError() {
            return status != 0 ;
        }
        /**
         * Status 1 also makes isStatusError true, so check this first when the invalid case needs
         * its own handling.
         */
        public boolean isInVaild() {
            return status ==  1;
        }
        public int getStatus() {
            return status;
        }
        public int getUserTag(){
            return (user_tags != null && user_tags.length > 0) ? user_tags[0] : 0;
        }
        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject responseData)
                throws JSONException {
            Gson gson = new Gson();
            PhoneLoginCheckResponse response = gson.fromJson(responseData.toString(), PhoneLoginCheckResponse.class);
            status = response.status ;
            user_tags = response.user_tags;
            // dynamic stays null when the reply has no dynamic key, so callers of getDynamic must
            // handle null.
            dynamic = response.dynamic;
        }

        public FindItemNews getDynamic() {
            return dynamic;
        }

        public void setDynamic(FindItemNews news) {
            dynamic = news;
        }

    }

    /**
     * Adds nothing; all behavior comes from _DefaultGetRequest, and the subclass only gives this
     * call its own type.
     */
    public static class phoneLogoutRequest extends _DefaultGetRequest {
    }

    public static class phoneLogoutResponse extends _DefaultResponse {

    }
}
