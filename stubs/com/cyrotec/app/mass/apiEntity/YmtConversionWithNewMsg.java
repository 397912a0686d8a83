// Stand-in for the host app's pulled-messages entity: one peer with the new messages the server holds for it.
package com.cyrotec.app.mass.apiEntity;

import java.util.ArrayList;

public class YmtConversionWithNewMsg {

    public int native_id;
    public int peer_uid;
    public int peer_type;
    public String peer_name;
    public String peer_icon_url;
    public String remark;
    public String description;
    public ArrayList<YmtMessage> msg;

    public int getNative_id() {
        return native_id;
    }

    public void setNative_id(int native_id) {
        this.native_id = native_id;
    }

    public int getPeer_uid() {
        return peer_uid;
    }

    public int getPeer_type() {
        return peer_type;
    }

    public String getPeer_name() {
        return peer_name;
    }

    public String getPeer_icon_url() {
        return peer_icon_url;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<YmtMessage> getMsg() {
        return msg;
    }
}
