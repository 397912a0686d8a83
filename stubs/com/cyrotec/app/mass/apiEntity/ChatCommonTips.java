// Stand-in for the host app's chat tips entity: the system tips the server holds for one peer ("c" = customer).
package com.cyrotec.app.mass.apiEntity;

import java.util.ArrayList;

public class ChatCommonTips {

    private long customer_id;
    private String peer_type;
    private int dialog_id;
    private ArrayList<ChatSysTipsEntity> msg;

    public long getCustomer_id() {
        return customer_id;
    }

    public String getPeer_type() {
        return peer_type;
    }

    public int getDialog_id() {
        return dialog_id;
    }

    public void setDialog_id(int dialog_id) {
        this.dialog_id = dialog_id;
    }

    public ArrayList<ChatSysTipsEntity> getMsg() {
        return msg;
    }
}
