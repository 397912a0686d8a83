/*
 * Runs as a timer task that sends one chat message to the server and handles the reply. A missing
 * body, or an error status other than -1, raises a retry count kept per action time and calls
 * manager.sendMessage again with the same nonce and client message id. Status -1 stores status 3
 * and stops retrying. Success stores the server's id, action time and status 1, updates the
 * matching conversation, saves any tips and reports onSuccess. Saving tips first looks up each
 * tip's dialog id in the friend table, then inserts all the tips and reloads them.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.apiEntity.ChatCommonTips;
import com.cyrotec.app.mass.apiEntity.YmtMessage;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.database.dao.interfaces.ISysTipsDao;
import com.cyrotec.app.mass.pluginConnector.API;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.TimerTask;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

     class YmtChatManager$8 extends TimerTask {
        final YmtChatManager manager;
        final YmtMessage message;
        final String nonce;
        final String clientMsgId;
        final YmtChatManager.SendMessageCallBack callback;

        /**
         * nonce and clientMsgId are kept so that each retry sends the request with the same
         * identifiers.
         */
        YmtChatManager$8(YmtChatManager manager, YmtMessage message, String nonce, String clientMsgId,
                YmtChatManager.SendMessageCallBack callback) {
            super();
            this.manager = manager;
            this.message = message;
            this.nonce = nonce;
            this.clientMsgId = clientMsgId;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The request is rebuilt from the message's current fields, sequence included, each
            // time the task runs.
            API.fetch(new NativeChatApi.SentMsgRequest(message.getPeer_uid(), message.getPeer_type(), message.getContent(), message.getMsg_type(), message.getMeta(), nonce, clientMsgId, message.getSequence()), new IAPICallback() {
                @Override
                public void completedResponse(IAPIRequest request, DataResponse response) {
                    if (response == null || response.responseData == null) {
                        // 已有重试次数则加一
                        if (manager.sendRetryCounts.containsKey(message.getAction_time())) {
                            // For example, a message that fails three times in a row leaves 0,
                            // then 1, then 2 under its action time.
                            manager.sendRetryCounts.put(message.getAction_time(), manager.sendRetryCounts.get(message.getAction_time()) + 1);
                        } else {// 首次重试，记为0
                            manager.sendRetryCounts.put(message.getAction_time(), 0);
                        }
                        // sendMessage gets the same message, nonce, clientMsgId and callback, so
                        // the callback hears nothing until a later attempt finishes.
                        manager.sendMessage(message, nonce, clientMsgId, callback);
                        return;
                    }
                    final NativeChatApi.SentMsgResponse sentResponse = (NativeChatApi.SentMsgResponse) response.responseData;


                    // Status -1 ends retrying; any other error status takes the same retry path as
                    // a missing body.
                    if (sentResponse.isStatusError()) {
                        if (sentResponse.getStatus() == -1) {
                            // 发消息返回-1，该消息不再需要重试
                            message.setStatus(3);
                            // The server's id and status 3 are written to the stored message
                            // before the retry count is removed.
                            message.setId(sentResponse.getId());
                            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).updateMessage(message);
                            manager.sendRetryCounts.remove(message.getAction_time());// 在Map中清除该条消息
                            // The tip work runs in map on the DAO observable, so onSendFailure
                            // fires only after the tips are saved; observeOn delivers that
                            // callback on the Android main thread.
                            RxDao.create(IFriendDao.class).map(new Func1<IFriendDao, Object>() {
                                @Override
                                public Object call(IFriendDao iFriendDao) {
                                    if (sentResponse.getTips() != null) {
                                        for (ChatCommonTips chatCommonTips : sentResponse.getTips()) {
                                            long customer_id = chatCommonTips.getCustomer_id();
                                            // Peer type "c" maps to 0, and any other value, null
                                            // included, maps to 1.
                                            int peer_type = "c".equals(chatCommonTips.getPeer_type()) ? 0 : 1;
                                            chatCommonTips.setDialog_id(((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId((int) customer_id, peer_type));
                                        }
                                        ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).insertAll(sentResponse.getTips());
                                        manager.loadSysTips(message.getNative_id());
                                    }
                                    return null;
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    if (callback != null) {
                                        callback.onSendFailure();
                                    }
                                }
                            });

                        } else {
                            // 已有重试次数则加一
                            if (manager.sendRetryCounts.containsKey(message.getAction_time())) {
                                manager.sendRetryCounts.put(message.getAction_time(), manager.sendRetryCounts.get(message.getAction_time()) + 1);
                            } else {// 首次重试，记为0
                                manager.sendRetryCounts.put(message.getAction_time(), 0);
                            }
                            manager.sendMessage(message, nonce, clientMsgId, callback);
                        }
                        return;
                    }

                    // An analysis of "lianxi" posts the "advice_ymt_call" event with an empty
                    // payload before the database updates.
                    if ("lianxi".equals(sentResponse.getAnalysis())) {
                        RxEvents.getInstance().post("advice_ymt_call", "");
                    }
                    // The first map step updates state and returns the dialog id; the second step
                    // saves the tips and ignores that id.
                    RxDao.create(IFriendDao.class).map(new Func1<IFriendDao, Integer>() {
                        @Override
                        public Integer call(IFriendDao iFriendDao) {
                            int conversationId = iFriendDao.getDialogId(message.getPeer_uid(), message.getPeer_type());
                            // If the conversation is loaded in memory, it takes the server's peer
                            // name and action time.
                            if (manager.conversationsByDialog.get(conversationId) != null) {
                                manager.conversationsByDialog.get(conversationId).setPeer_name(sentResponse.getPeer_name());
                                manager.conversationsByDialog.get(conversationId).setAction_time(sentResponse.getAction_time());
                            }
                            // updateMessageActionTime runs while the message still has its old
                            // action time and is given the new one as an argument; swapping it
                            // with the setAction_time line would pass a message that has already
                            // changed.
                            message.setId(sentResponse.getId());
                            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).updateMessageActionTime(message, sentResponse.getAction_time());
                            message.setAction_time(sentResponse.getAction_time());
                            // Status 1 is set before the full update, so it is saved together with
                            // the new id and time.
                            message.setStatus(1);
                            ((IMessageOp) ImplFactory.getImpl(IMessageOp.class)).updateMessage(message);
                            return conversationId;
                        }
                    }).map(new Func1<Integer, Object>() {
                        @Override
                        public Object call(Integer o) {
                            if (sentResponse.getTips() != null) {
                                for (ChatCommonTips chatCommonTips : sentResponse.getTips()) {
                                    long customer_id = chatCommonTips.getCustomer_id();
                                    int peer_type = "c".equals(chatCommonTips.getPeer_type()) ? 0 : 1;
                                    chatCommonTips.setDialog_id(((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId((int) customer_id, peer_type));
                                }
                                ((ISysTipsDao) ImplFactory.getImpl(ISysTipsDao.class)).insertAll(sentResponse.getTips());
                                manager.loadSysTips(message.getNative_id());
                            }
                            return null;
                        }
                    }).observeOn(Schedulers.immediate()).subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });

                }

                @Override
                public void receivedResponse(IAPIRequest request, DataResponse response) {
                }
            }, YMTApp.getApp().getTag());
        }
    }
