/*
 * Holds one dialog entry of a message list and orders entries by the time of their last message.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

public class DialoagMessageEntity implements Comparable<DialoagMessageEntity> {

    public static final int MESSAGE_TYPE_NORMAL = 1;
    public static final int MESSAGE_TYPE_QUERY = 2;

    /**
     * Stays -1 until a dialog id is assigned.
     */
    public int dialog_id = -1;

    public long last_msg_timestamp;
    public int unread_msg_count;
    public String icon_url = "";
    public String name = "";
    public String last_msg = "";

    public int message_type; // 消息的类型

    public String ymtpage = "";//跳转协议

    /**
     * Compares only last_msg_timestamp, so a sort puts older dialogs first and equal timestamps
     * compare as 0. E.g. 100 against 200 gives -1.
     */
    @Override
    public int compareTo(DialoagMessageEntity another) {//按最后消息时间排序，null 视为最小
        if (another == null)
            return 1;

        if (this.last_msg_timestamp > another.last_msg_timestamp) {
            return 1;
        }
        if (this.last_msg_timestamp < another.last_msg_timestamp) {
            return -1;
        }
        return 0;
    }

}
