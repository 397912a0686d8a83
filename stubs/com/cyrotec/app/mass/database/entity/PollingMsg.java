// Stand-in for the host app's notification message: one pulled system message (topic, action, target) with its read flag.
package com.cyrotec.app.mass.database.entity;

import java.util.Date;

public class PollingMsg {
    // local row id
    private Integer pulledMsgId;
    // the server's message id
    private Integer messageId;
    private String topic;
    private String text;
    private Date time;
    // 10 text page, 11 web page, 12 app page
    private int action;
    private String intentArg1;
    private String payload;
    // 1 read, 0 unread
    private int isRead;
    private transient boolean selected;

    public Integer getPulledMsgId() {
        return pulledMsgId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public String getTopic() {
        return topic;
    }

    public String getText() {
        return text;
    }

    public Date getTime() {
        return time;
    }

    public int getAction() {
        return action;
    }

    public String getIntentArg1() {
        return intentArg1;
    }

    public String getPayload() {
        return payload;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
