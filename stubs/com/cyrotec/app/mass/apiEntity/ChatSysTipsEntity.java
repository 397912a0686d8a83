// Stand-in for the host app's system tip entity: one tip shown above ("up") or below ("down") a message of a dialog.
package com.cyrotec.app.mass.apiEntity;

public class ChatSysTipsEntity {

    // the message the tip belongs to; 0 while not linked to one
    private long message_id;
    // text, card, evaluate, service_evaluate, safty_warning
    private String type;
    private String position;
    private String content;
    private CardViewEntity card;

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }

    public CardViewEntity getCard() {
        return card;
    }
}
