package com.cyrotec.app.mass.relationship.apiEntity;

/**
 * One quick reply of the account, as the quick_replay requests return it; toString() is the reply text.
 */
public class QuickMessageEntity {
    private int msg_id;
    private String msg;

    public int getMsg_id() {
        return msg_id;
    }

    @Override
    public String toString() {
        return msg;
    }
}
