// Stand-in for the host app's chat message entity: one message of a dialog, as the server sends it and the stores keep it.
package com.cyrotec.app.mass.apiEntity;

import com.google.gson.Gson;

public class YmtMessage {

    private long id;
    private int native_id;
    private long peer_uid;
    private int peer_type;
    private long action_time;
    private String content;
    private boolean is_mine;
    private int msg_type;
    // 0 sending, 1 sent, 3 failed, 100 received and unread
    private int status;
    private String meta;
    private String sequence;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getNative_id() {
        return native_id;
    }

    public void setNative_id(int native_id) {
        this.native_id = native_id;
    }

    public long getPeer_uid() {
        return peer_uid;
    }

    public void setPeer_uid(long peer_uid) {
        this.peer_uid = peer_uid;
    }

    public int getPeer_type() {
        return peer_type;
    }

    public void setPeer_type(int peer_type) {
        this.peer_type = peer_type;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIs_mine() {
        return is_mine;
    }

    public void setIs_mine(boolean is_mine) {
        this.is_mine = is_mine;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    /**
     * Parses meta by msg_type into a fresh object (changing it does not change meta; callers write
     * it back with setMeta). Null for an empty meta or a type without a meta class here.
     */
    public YmtMessageMeta getMetaObj() {
        if (meta == null || meta.trim().isEmpty()) {
            return null;
        }
        Class<? extends YmtMessageMeta> type;
        switch (msg_type) {
            case 2:
                type = ImgMsgMeta.class;
                break;
            case 3:
                type = VoiceMsgMeta.class;
                break;
            case 5:
                type = VideoMsgMeta.class;
                break;
            case 6:
                type = ProductMsgMeta.class;
                break;
            case 7:
                type = LocationMsgMeta.class;
                break;
            case 8:
                type = CardMsgMeta.class;
                break;
            case 9:
                type = OrderMsgMeta.class;
                break;
            default:
                return null;
        }
        return new Gson().fromJson(meta, type);
    }

    public static class YmtMessageMeta {
    }

    public static class ImgMsgMeta extends YmtMessageMeta {
        public String img_url;
        public int img_width;
        public int img_height;
    }

    public static class VoiceMsgMeta extends YmtMessageMeta {
        public String timestamp;
        public String local_path;
        public String voice_url;
        // seconds
        public int duration;
    }

    public static class VideoMsgMeta extends YmtMessageMeta {
        public String video_url;
        public String preview_url_recorded;
        public String preview_url_uploaded;
        // seconds, as text
        public String duration;
        public int preview_width;
        public int preview_height;
    }

    public static class ProductMsgMeta extends YmtMessageMeta {
        public long product_id;
        public String product_name;
        public String product_spec;
        public String product_img;
        public long supply_id;
        public double price;
        public int price_type;
        public int price_unit;
    }

    public static class LocationMsgMeta extends YmtMessageMeta {
        public double lat;
        public double lon;
        public String address;
        public String detail;
    }

    public static class CardMsgMeta extends YmtMessageMeta {
        public String img;
        public String title;
        public String sub_title;
        public String content;
        public String tail;
        public String url;
    }

    public static class OrderMsgMeta extends YmtMessageMeta {
        public long order_id;
        public String product_name;
        public String product_spec;
        public long amount;
        public int unit;
        public long order_cost;
    }
}
