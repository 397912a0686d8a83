/*
 * Sends a read acknowledgement for one message through ChattingApi.SystemMessageReadAckRequest.
 * create builds a controller holding a message id and an action, and stores it in a static field.
 * sendReadAck then builds the request from those two values and passes it to YMTApp.getApi().fetch
 * with this controller as the callback. Both callback methods ignore the response.
 */
package com.cyrotec.app.mass.relationship.controller;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.api.ChattingApi;

public class MessageHasReadController implements IAPICallback {
    private static MessageHasReadController instance;
    private ChattingApi.SystemMessageReadAckRequest readAckRequest;
    private String messageId;
    private int action;

    private MessageHasReadController(String messageId, int action) {
        this.messageId = messageId;
        this.action = action;
    }

    /**
     * Each call replaces the static instance, so only the controller made most recently stays
     * referenced there.
     */
    public static MessageHasReadController create(String messageId, int action) {
        instance = new MessageHasReadController(messageId, action);
        return instance;
    }

    public void sendReadAck() {
        readAckRequest = new ChattingApi.SystemMessageReadAckRequest();
        readAckRequest.setMessageId(messageId);
        readAckRequest.setAction(action);
        YMTApp.getApi().fetch(readAckRequest, this, "");
    }

    @Override
    public void completedResponse(IAPIRequest request, DataResponse response) {

    }

    @Override
    public void receivedResponse(IAPIRequest request, DataResponse response) {

    }
}
