/*
 * Builds and sends an outgoing chat message for the conversation identified by nativeId. When the
 * caller passes an empty peer name or icon URL, those values are filled from the conversation
 * already stored in YmtChatManager. sendMessage runs a three-stage Rx chain: on an io thread it
 * computes the action time; on the main thread it fills the message and a matching conversation
 * summary; back on io it saves the message, saves and re-sorts conversations, and hands the
 * message to YmtChatManager to send. The setters change the peer fields that later sendMessage
 * calls copy.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.text.TextUtils;

import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MessageSender {
    /**
     * nativeId keys every lookup into YmtChatManager (conversation, dialog messages, icon URL), so
     * changing it through setNativeId redirects later sends to another conversation.
     */
    int nativeId = 0;
    int peerUid = 0;
    int peerType = 0;
    String peerName = "";
    String peerIconUrl = "";
    String extra1 = "";
    String extra2 = "";
    IMessageOp messageOp;
    public MessageSender(int nativeId, int peerUid, int peerType, String peerName,
                         String peerIconUrl, String extra1, String extra2) {
        messageOp=(IMessageOp) ImplFactory.getImpl(IMessageOp.class);
        this.nativeId = nativeId;
        this.peerUid = peerUid;
        if(TextUtils.isEmpty(peerName)){
            // An empty or null peerName falls back to the stored conversation's peer name, or to
            // "" when no conversation exists yet for nativeId.
            this.peerName = YmtChatManager.getInstance().getConversation(nativeId) == null ? ("") : YmtChatManager.getInstance().getConversation(nativeId).getPeer_name();
        }else{
            this.peerName = peerName;
        }
        this.peerType = peerType;
        if(TextUtils.isEmpty(peerIconUrl)){
            this.peerIconUrl = YmtChatManager.getInstance().getConversation(nativeId) == null ? ("") : YmtChatManager.getInstance().getConversation(nativeId).getPeer_icon_url();
        }else{
            this.peerIconUrl = peerIconUrl;
        }
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    public void setNativeId(int nativeId) {
        this.nativeId = nativeId;
    }

    public void setPeerUid(int peerUid) {
        this.peerUid = peerUid;
    }

    public void setPeerType(int peerType) {
        this.peerType = peerType;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setPeerIconUrl(String peerIconUrl) {
        this.peerIconUrl = peerIconUrl;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    /**
     * Returns at once; the callback is only passed on to YmtChatManager.sendMessage in the last
     * stage.
     */
    public void sendMessage(final int msgType, final String content, final String meta, final YmtChatManager.SendMessageCallBack callBack) {
        final YmtMessage message = new YmtMessage();
        message.setNative_id(nativeId);
        message.setPeer_uid(peerUid);
        message.setPeer_type(peerType);
        // just(null) only starts the chain; its item is ignored, and the message list is read off
        // the main thread.
        Observable.just(null).subscribeOn(Schedulers.io()).map(new Func1<Object, Long>() {
            @Override
            public Long call(Object o) {
                return computeNextActionTime();
            }
        }).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, YmtConversation>() {
            @Override
            public YmtConversation call(Long aLong) {
                // Runs on the main thread with the action time from the io stage, so the message
                // and conversation are built before anything is stored.
                message.setAction_time(aLong);
                message.setContent(content);
                message.setIs_mine(true);
                message.setMsg_type(msgType);
                message.setStatus(0);
                message.setMeta(meta);
                YmtConversation conversation = new YmtConversation();
                conversation.setAction_time(message.getAction_time());
                conversation.setMsg_type(message.getMsg_type());
                conversation.setPeer_name(peerName);
                conversation.setNative_id(nativeId);
                conversation.setSummary(message.getContent());
                conversation.setPeer_uid(peerUid);
                conversation.setPeer_type(peerType);
                // The icon comes from YmtChatManager.getPeerIconUrl with this sender's
                // peerIconUrl, not from peerIconUrl directly.
                conversation.setPeer_icon_url(YmtChatManager.getInstance().getPeerIconUrl(nativeId, peerIconUrl));
                return conversation;
            }
        }).observeOn(Schedulers.io()).map(new Func1<YmtConversation, Object>() {
            @Override
            public Object call(YmtConversation conversation) {
                // The message is saved before the conversation is saved and sorted, so the send
                // below starts only after both are stored.
                messageOp.saveMessage(message);

                YmtChatManager.getInstance().saveConversation(conversation);
                YmtChatManager.getInstance().sortConversations();
                //会话创建完成后创建消息
                YmtChatManager.getInstance().sendMessage(message, extra1, extra2, callBack);
                return null;
            }
        }).subscribe();
    }

    /**
     * 自己发出的消息的action_time取会话最后一条消息的action_time加1，没有消息时取当前时间
     */
    final long computeNextActionTime() {
        ArrayList<YmtMessage> messages = YmtChatManager.getInstance().getDialogMessages(nativeId);
        long nextActionTime = 0;
        if (messages != null && messages.size() > 0) {
            // If the last message has action_time 1000, the new one gets 1001 and sorts after it
            // whatever the device clock says.
            nextActionTime = messages.get(messages.size() - 1).getAction_time() + 1;
        } else {
            // A null or empty message list uses the current wall-clock time.
            nextActionTime = System.currentTimeMillis();
        }
        return nextActionTime;
    }
}
