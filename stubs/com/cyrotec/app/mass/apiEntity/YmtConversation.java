// Stand-in for the host app's conversation entity: one dialog row of the chat list (peer, newest message, unread count).
package com.cyrotec.app.mass.apiEntity;

public class YmtConversation {

    private int native_id;
    private int peer_uid;
    private int peer_type;
    private String peer_name;
    private String peer_icon_url;
    private String remark;
    private String description;
    private String summary;
    private int msg_type;
    private long action_time;
    private int not_read_cnt;
    private long sticky_time;
    private int online_status;

    public int getNative_id() {
        return native_id;
    }

    public void setNative_id(int native_id) {
        this.native_id = native_id;
    }

    public int getPeer_uid() {
        return peer_uid;
    }

    public void setPeer_uid(int peer_uid) {
        this.peer_uid = peer_uid;
    }

    public int getPeer_type() {
        return peer_type;
    }

    public void setPeer_type(int peer_type) {
        this.peer_type = peer_type;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public void setPeer_name(String peer_name) {
        this.peer_name = peer_name;
    }

    public String getPeer_icon_url() {
        return peer_icon_url;
    }

    public void setPeer_icon_url(String peer_icon_url) {
        this.peer_icon_url = peer_icon_url;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public long getAction_time() {
        return action_time;
    }

    public void setAction_time(long action_time) {
        this.action_time = action_time;
    }

    public int getNot_read_cnt() {
        return not_read_cnt;
    }

    public void setNot_read_cnt(int not_read_cnt) {
        this.not_read_cnt = not_read_cnt;
    }

    public long getSticky_time() {
        return sticky_time;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }
}
