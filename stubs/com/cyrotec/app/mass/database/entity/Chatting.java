// Stand-in for the host app's chat record: when the newest chat happened and its text.
package com.cyrotec.app.mass.database.entity;

import java.util.Date;

public class Chatting {
    private Date recordTime;
    private String text;

    public Chatting(Date recordTime, String text) {
        this.recordTime = recordTime;
        this.text = text;
    }

    public Date getRecordTime() {
        return recordTime;
    }

    public String getText() {
        return text;
    }
}
