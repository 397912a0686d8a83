/*
 * Request and response types for in-app chat calls (conversations, messages, sending, session
 * reset, send limits, acknowledgements), and for complaints, favourites, quick replies and call-ID
 * lookups. Each request is a plain object whose fields carry the call parameters. Most requests
 * are annotated with @Post and a path string, and each is typed by the response class that parses
 * its reply. Where a request overrides toJSONObject, Gson turns it into JSON keyed by its field
 * names, so renaming a field changes the key that gets sent. Responses that implement IAPIResponse
 * fill themselves by parsing a fresh copy with Gson and copying its fields over; the others extend
 * YmtResponse.
 */
package com.cyrotec.app.mass.relationship.api;

import com.google.gson.Gson;
import com.cyrotec.app.fetchers.api.IAPIObject;
import com.cyrotec.app.fetchers.api.IAPIResponse;
import com.cyrotec.app.fetchers.api.Post;
import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.CommonComplainReasonEntity;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.pluginConnector.YmtRequest;
import com.cyrotec.app.mass.pluginConnector.YmtResponse;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.apiEntity.DialoagMessageEntity;
import com.cyrotec.app.mass.relationship.apiEntity.QuickMessageEntity;
import com.cyrotec.app.mass.relationship.apiEntity.YunXinData;
import com.cyrotec.app.plugin.common.entity.CallInfoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no members of its own; it only groups the nested static request and response classes.
 */
public class NativeChatApi {

    /**
     * Asks for new conversations; it declares no fields, so Gson turns it into an empty object and
     * toJSONObject returns {}.
     */
    @Post(a = "pub/v10/appim/new_dialog")
    public static class NewConversionRequest extends YmtRequest<NewConversionResponse> {


        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            // The class literal makes Gson use this declared type's fields; the JSON text is then
            // parsed again because the method must return an org.json JSONObject.
            return new JSONObject(gson.toJson(this, NewConversionRequest.class));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Reply to NewConversionRequest: a status code and the list of conversations.
     */
    public static class NewConversionResponse implements IAPIResponse {
        private int status;
        /**
         * Stays null when the reply has no result key, so callers of getResult must handle null.
         */
        private ArrayList<YmtConversation> result;

        public NewConversionResponse() {
        }


        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            // Gson builds a separate instance from the JSON text rather than filling this one, so
            // every field must be copied below; a field added to the class but not to this copy
            // list stays at its default.
            NewConversionResponse response = new Gson().fromJson(jsonObject.toString(), NewConversionResponse.class);
            // If Gson yields null, the guard leaves this object unchanged.
            if (response != null) {
                this.status = response.status;
                this.result = response.result;
            }
        }

        @Override
        public boolean isStatusError() {
            // Any nonzero status is an error; status starts at 0, so a reply with no status key
            // counts as success. For example, {"status":1} gives true and {"result":[]} gives
            // false.
            return status != 0;
        }

        public ArrayList<YmtConversation> getResult() {
            return result;
        }
    }

    /**
     * Fetches new messages for one peer; Gson sends peer_uid, peer_type and start_id under exactly
     * those keys.
     */
    @Post(a = "pub/v10/appim/new_msg")
    public static class NewMessageRequest extends YmtRequest<NewMessageResponse> {

        private int peer_uid;
        private int peer_type;
        private long start_id;

        /**
         * The uid and type arguments are stored in peer_uid and peer_type, which are the keys the
         * server receives.
         */
        public NewMessageRequest(int uid, int type, long start_id) {
            this.peer_uid = uid;
            this.peer_type = type;
            this.start_id = start_id;
        }

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this, NewMessageRequest.class));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Parsed the same way as NewConversionResponse, but the result holds YmtMessage items.
     */
    public static class NewMessageResponse implements IAPIResponse {
        private int status;
        private ArrayList<YmtMessage> result;

        public NewMessageResponse() {
        }


        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            NewMessageResponse response = new Gson().fromJson(jsonObject.toString(), NewMessageResponse.class);
            if (response != null) {
                this.status = response.status;
                this.result = response.result;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public ArrayList<YmtMessage> getResult() {
            return result;
        }
    }

    /**
     * Posts to reset_session for the peer given by uid and type; these two values are its only
     * keys.
     */
    @Post(a = "pub/v10/appim/reset_session")
    public static class DelDialogRequest extends YmtRequest<DelDialogResponse> {
        private int peer_uid;
        private int peer_type;

        public DelDialogRequest(int uid, int type) {
            this.peer_uid = uid;
            this.peer_type = type;
        }

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this, DelDialogRequest.class));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Only the status is read; any other key in the reply is dropped, because Gson ignores keys
     * that have no matching field.
     */
    public static class DelDialogResponse implements IAPIResponse {
        private int status;

        public DelDialogResponse() {

        }


        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            DelDialogResponse response = new Gson().fromJson(jsonObject.toString(), DelDialogResponse.class);
            if (response != null) {
                this.status = response.status;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }
    }

    /**
     * Carries the same three keys as NewMessageRequest but goes to the init_msg path.
     */
    @Post(a = "pub/v10/appim/init_msg")
    public static class InitMsgRequest extends YmtRequest<InitMsgResponse> {
        public InitMsgRequest(int iPeerUid, int iPeerType, long startId) {
            this.peer_uid = iPeerUid;
            this.peer_type = iPeerType;
            this.start_id = startId;
        }

        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this, InitMsgRequest.class));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

        /**
         * Gson reads fields regardless of where they are declared, so placing them after the
         * methods doesn't change the JSON.
         */
        private int peer_uid;
        private int peer_type;
        private long start_id;
    }

    /**
     * Same parsing and status rule as NewMessageResponse.
     */
    public static class InitMsgResponse implements IAPIResponse {
        private int status;
        private ArrayList<YmtMessage> result;

        public InitMsgResponse() {
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            InitMsgResponse response = new Gson().fromJson(jsonObject.toString(), InitMsgResponse.class);
            if (response != null) {
                this.status = response.status;
                this.result = response.result;
            }
        }

        public ArrayList<YmtMessage> getResult() {
            return result;
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }
    }

    @Post(a = "pub/v10/appim/init_dialog")
    public static class InitDialogV2Request extends YmtRequest<InitDialogResponse> {
        /**
         * Read once when the request is built, from the plugin preference init_dialog_page,
         * falling back to 0 when the key is absent; changing the preference later doesn't affect a
         * request that already exists.
         */
        public int page = RelationshipApp.getPluginPrefrs().getPreferences().getInt("init_dialog_page", 0);
    }

    /**
     * Like the other conversation replies, but it also carries msg_sequence, which is copied
     * together with status and result.
     */
    public static class InitDialogResponse implements IAPIResponse {
        private int status;
        private ArrayList<YmtConversation> result;
        /**
         * Stays 0 when the reply has no msg_sequence key.
         */
        private long msg_sequence;

        public InitDialogResponse() {
        }

        public long getMsg_sequence() {
            return msg_sequence;
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            InitDialogResponse response = new Gson().fromJson(jsonObject.toString(), InitDialogResponse.class);
            if (response != null) {
                this.status = response.status;
                this.result = response.result;
                this.msg_sequence = response.msg_sequence;
            }
        }

        public ArrayList<YmtConversation> getResult() {
            return result;
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }
    }

    /**
     * Sends one chat message; its eight fields become the posted JSON keys.
     */
    @Post(a = "pub/v10/appim/send_message")
    public static class SentMsgRequest extends YmtRequest<SentMsgResponse> {

        private long peer_uid;
        private int peer_type;
        private String message_content;
        private int type;
        private String meta;
        private String service_source;
        private String object_id;
        private String sequence;

        /**
         * The second parameter, type, is the peer type and goes into peer_type, while message_type
         * fills the field named type; swapping the two arguments sends each value under the wrong
         * key.
         */
        public SentMsgRequest(long uid, int type, String message_content, int message_type, String meta, String service_source, String object_id, String sequence) {
            this.peer_uid = uid;
            this.peer_type = type;
            this.message_content = message_content;
            this.type = message_type;
            this.meta = meta;
            this.service_source = service_source;
            this.object_id = object_id;
            this.sequence = sequence;
        }

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this, SentMsgRequest.class));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Reply to a send: status, the server's message id, peer name, action time, tips and an
     * analysis string, all copied in populateUsingJSONObject.
     */
    public static class SentMsgResponse implements IAPIResponse {
        private int status;

        private String analysis;

        public long getAction_time() {
            return action_time;
        }

        public void setAction_time(long action_time) {
            this.action_time = action_time;
        }

        private long action_time;
        private int id;

        public String getPeer_name() {
            return peer_name;
        }

        public void setPeer_name(String peer_name) {
            this.peer_name = peer_name;
        }

        private String peer_name;
        private ArrayList<ChatCommonTips> tips;

        public SentMsgResponse() {
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            // Gson works on fields, not on the getters and setters mixed in above, so each of the
            // six declared fields has to be copied here by hand.
            SentMsgResponse response = new Gson().fromJson(jsonObject.toString(), SentMsgResponse.class);
            if (response != null) {
                this.status = response.status;
                this.id = response.id;
                this.peer_name = response.peer_name;
                this.action_time = response.action_time;
                this.tips = response.tips;
                this.analysis = response.analysis;
            }
        }

        public ArrayList<ChatCommonTips> getTips() {
            return tips;
        }

        public void setTips(ArrayList<ChatCommonTips> tips) {
            this.tips = tips;
        }

        /**
         * Exposes the raw status code; the other IAPIResponse replies in this class offer only
         * isStatusError.
         */
        public int getStatus() {
            return status;
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public int getId() {
            return id;
        }

        public String getAnalysis() {
            return analysis;
        }
    }

    public static class ConversionInitRequest extends YmtRequest {

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            return null;
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }
    }

    /**
     * Same shape and parsing as NewConversionResponse.
     */
    public static class ConversionInitResponse implements IAPIResponse {
        private int status;
        private ArrayList<YmtConversation> result;

        public ConversionInitResponse() {
        }


        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            ConversionInitResponse response = new Gson().fromJson(jsonObject.toString(), ConversionInitResponse.class);
            if (response != null) {
                this.status = response.status;
                this.result = response.result;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public ArrayList<YmtConversation> getResult() {
            return result;
        }
    }

    /**
     * Fetches the list of report tags; it declares no parameters of its own.
     */
    @Post(a = "uc/ucenter/tool/getreporttags.json")
    public static class CommonComplainListRequest extends YmtRequest<CommonComplainListResponse> {
    }

    public static class CommonComplainListResponse extends YmtResponse {
        public ArrayList<CommonComplainReasonEntity> result;
    }

    /**
     * Files a report against an object, with a chosen tag and free text.
     */
    @Post(a = "uc/ucenter/tool/report.json")
    public static class CommonComplainRequest extends YmtRequest<CommonComplainResponse> {
        private int object_id;
        private String type;
        private int tag_id;
        private String content;
        private int object_type;
        private long to_customer_id;

        public CommonComplainRequest(int id, String type, int tag_id, String content) {
            // Delegates with object_type 0, so CommonComplainRequest(5, "x", 2, "text") sends
            // object_id 5, object_type 0, tag_id 2 and to_customer_id 0.
            this(id, 0, type, tag_id, content);
        }

        public CommonComplainRequest(int object_id, int object_type, final String type, int tag_id, String content) {
            this.object_id = object_id;
            this.type = type;
            this.tag_id = tag_id;
            this.content = content;
            this.object_type = object_type;
        }

        /**
         * This is the only constructor that sets to_customer_id; it repeats the other assignments
         * instead of chaining.
         */
        public CommonComplainRequest(int object_id, int object_type, final String type, int tag_id, String content, long to_customer_id) {
            this.object_id = object_id;
            this.type = type;
            this.tag_id = tag_id;
            this.content = content;
            this.object_type = object_type;
            this.to_customer_id = to_customer_id;
        }
    }

    public static class CommonComplainResponse extends YmtResponse {

    }

    /**
     * Adds a favourite; type stays gzuser unless the three-argument constructor replaces it.
     */
    @Post(a = "uc/collect/appinfo/create.json", d = false)
    public static class CollectSupplyShopRequest extends YmtRequest<CollectSupplyShopResponse> {
        int key;

        /**
         * The two-argument constructor keeps this default; for example, new
         * CollectSupplyShopRequest(7, "v") sends key 7, value v and type gzuser.
         */
        String type = "gzuser";
        String value;

        public CollectSupplyShopRequest(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public CollectSupplyShopRequest(int key, String value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    public static class CollectSupplyShopResponse extends YmtResponse {

    }


    /**
     * Its only constructor leaves type at gzuser.
     */
    @Post(a = "uc/collect/appinfo/Checkcollect.json", d = false)
    public static class CheckCollectSupplyShopRequest extends YmtRequest<CheckCollectSupplyShopResponse> {
        int key;

        String type = "gzuser";
        String value;

        public CheckCollectSupplyShopRequest(int key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Besides is_collected, the reply carries the favourite's remark, depiction and avatar in
     * result, plus call_info.
     */
    public static class CheckCollectSupplyShopResponse extends YmtResponse {

        public CollectResultEntity result;

        public boolean is_collected;

        public CallInfoEntity call_info;

        public static class CollectResultEntity {
            public String remark;
            public String depiction;
            public String avatar_img;
        }
    }

    /**
     * key is a long here; the int constructor widens its argument, and the three-argument form
     * takes a long key and a type.
     */
    @Post(a = "uc/collect/appinfo/remove.json", d = false)
    public static class RemoveCollectSupplyShopRequest extends YmtRequest<RemoveCollectSupplyShopResponse> {
        long key;

        String type = "gzuser";
        String value;

        public RemoveCollectSupplyShopRequest(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public RemoveCollectSupplyShopRequest(long key, String value, String type) {
            this.key = key;
            this.value = value;
            this.type = type;
        }
    }

    public static class RemoveCollectSupplyShopResponse extends YmtResponse {

    }


    @Post(a = "pub/v10/message/dialog_remove", d = false)
    public static class MessageDialogRemoveRequest extends YmtRequest<MessageDialogRemoveResponse> {

        private int dialog_id;

        private int message_type;

        /**
         * peerId is sent as dialog_id and peerType as message_type.
         */
        public MessageDialogRemoveRequest(int peerId, int peerType) {
            this.dialog_id = peerId;
            this.message_type = peerType;
        }

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            // With no class literal, Gson uses the runtime class, which is this class unless it is
            // subclassed.
            return new JSONObject(gson.toJson(this));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

    }

    /**
     * Only the status is kept; isStatusError treats any nonzero value as failure.
     */
    public static class MessageDialogRemoveResponse implements IAPIResponse {
        private int status;

        public MessageDialogRemoveResponse() {
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            MessageDialogRemoveResponse response = new Gson().fromJson(jsonObject.toString(), MessageDialogRemoveResponse.class);

            if (response != null) {
                this.status = response.status;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }
    }


    /**
     * Requests the message home list; start and pagesize are posted exactly as given.
     */
    @Post(a = "pub/v10/message/home", d = false)
    public static class MessageListRequest extends YmtRequest<MessageListResponse> {

        private int start;

        private int pagesize;

        public MessageListRequest(int start, int pagesize) {
            this.start = start;
            this.pagesize = pagesize;
        }

        @Override
        public JSONObject toJSONObject() throws org.json.JSONException {
            Gson gson = new Gson();
            return new JSONObject(gson.toJson(this));
        }

        @Override
        public byte[] getPostBlob() {
            return null;
        }

    }

    public static class MessageListResponse implements IAPIResponse {
        private int status;
        /**
         * Filled from the dialogs key rather than result, unlike the other list replies in this
         * class.
         */
        private ArrayList<DialoagMessageEntity> dialogs;

        public MessageListResponse() {
        }

        @Override
        public IAPIObject commonResponseData() {
            return null;
        }

        @Override
        public void populateUsingJSONObject(JSONObject jsonObject) throws JSONException {
            MessageListResponse response = new Gson().fromJson(jsonObject.toString(), MessageListResponse.class);

            if (response != null) {
                this.status = response.status;
                this.dialogs = response.dialogs;
            }
        }

        @Override
        public boolean isStatusError() {
            return status != 0;
        }

        public ArrayList<DialoagMessageEntity> getDialogs() {
            return dialogs;
        }
    }


    /**
     * Reads the saved quick replies; it takes no parameters.
     */
    @Post(a = "uc/common/quick_replay/read.json")
    public static class QuickMessageListRequest extends YmtRequest<QuickMessageListResponse> {
    }

    public static class QuickMessageListResponse extends YmtResponse {
        public ArrayList<QuickMessageEntity> res;
    }

    /**
     * Adds one quick reply; the response carries a res list of the same type as the read call.
     */
    @Post(a = "uc/common/quick_replay/add.json")
    public static class QuickMessageAddRequest extends YmtRequest<QuickMessageAddResponse> {
        public String msg;

        public QuickMessageAddRequest(String msg) {

            this.msg = msg;
        }
    }

    public static class QuickMessageAddResponse extends YmtResponse {
        public ArrayList<QuickMessageEntity> res;
    }

    /**
     * Deletes the quick reply with the given id; the reply again carries a res list.
     */
    @Post(a = "uc/common/quick_replay/delete.json")
    public static class QuickMessageDelRequest extends YmtRequest<QuickMessageDelResponse> {
        private int id;

        public QuickMessageDelRequest(int id) {
            this.id = id;
        }
    }

    public static class QuickMessageDelResponse extends YmtResponse {
        public ArrayList<QuickMessageEntity> res;
    }

    /**
     * 拉取用户的yxid
     */

    @Post(a = "uc/call/yunxin/GetYid.json")
    public static class GetYunXinIdRequest extends YmtRequest<GetYunXinIdResponse> {

        /**
         * The caller's list is stored as is, so changes made to it before sending change what is
         * sent.
         */
        public List<String> target_cid;

        public GetYunXinIdRequest(List<String> ids) {
            this.target_cid = ids;
        }
    }

    public static class GetYunXinIdResponse extends YmtResponse {
        public List<YunXinData> data;
    }


    /**
     * Checks whether a message of the given type may be sent to the peer; the reply class declares
     * no fields of its own.
     */
    @Post(a = "pub/v10/appim/check_limit")
    public static class MsgCanSendRequest extends YmtRequest<MsgCanSendResponse> {

        private long peer_uid;
        private int peer_type;
        private int type;

        public MsgCanSendRequest(long peer_uid, int peer_type, int type) {
            this.peer_uid = peer_uid;
            this.peer_type = peer_type;
            this.type = type;
        }
    }

    public static class MsgCanSendResponse extends YmtResponse {

    }

    /**
     * 消息回执
     */
    @Post(a = "pub/v10/appim/msg_ack/AckById")
    public static class MessageAckRequest extends YmtRequest<MessageAckResponse> {
        private HashSet<Long> message_ids = new HashSet<>(); //回执消息ID 数组

        // Arguments are ignored; the request is sent with an empty id set.
        public MessageAckRequest(int first, int second, int third) {
        }

        /**
         * Stores the caller's set itself rather than copying it, so later additions are sent too;
         * passing null replaces the empty default with null.
         */
        public MessageAckRequest(HashSet<Long> ids) {
            this.message_ids = ids;
        }
    }

    public static class MessageAckResponse extends YmtResponse {
    }

}
