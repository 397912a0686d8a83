/*
 * Extends YmtMessage.YmtMessageMeta with a message text and two integer chat fields.
 */
package com.cyrotec.app.mass.relationship.apiEntity;

import com.cyrotec.app.mass.apiEntity.YmtMessage;

public class VideoAudioMsgMeta extends YmtMessage.YmtMessageMeta {

    public String msg;
    public int chatType;
    public int chatStaus;

}
