/*
 * Handles the response to the initial conversation-list request. When the response is non-error
 * and holds at least one conversation, it records page 1 under init_dialog_page in plugin
 * preferences. Then, on an IO thread, it gives each conversation its local dialog id, merges it
 * into the manager and bulk-upserts the list into storage. Afterwards, on the main thread, it
 * sorts the manager's conversations, stores the returned message sequence in the manager and in
 * preferences, marks dialogs as initialized, starts an open-message fetch and posts a
 * conversion_update event. A null, error or empty response leaves all state untouched.
 */
package com.cyrotec.app.mass.relationship.manager;

import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.database.dao.interfaces.IConversionOp;
import com.cyrotec.app.mass.database.dao.interfaces.IFriendDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.rxbus.RxEvents;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class YmtChatManager$11 implements IAPICallback {
    final YmtChatManager manager;

    YmtChatManager$11(YmtChatManager manager) {
        this.manager = manager;
    }

    public void completedResponse(final IAPIRequest iAPIRequest, final DataResponse dataResponse) {
        if (dataResponse != null && dataResponse.responseData != null) {
            final NativeChatApi.InitDialogResponse initDialogResponse = (NativeChatApi.InitDialogResponse) dataResponse.responseData;
            if (initDialogResponse != null && !initDialogResponse.isStatusError()) {
                final ArrayList<YmtConversation> arrayList = initDialogResponse.getResult();
                if (arrayList != null && arrayList.size() != 0) {
                    YmtPluginApp.getPluginPrefrs().getPreferences().edit().putInt("init_dialog_page", 1).apply();
                    // just emits one dummy value so the lookups and merges run on the IO
                    // scheduler, and the subscriber below runs on the main thread only after every
                    // conversation in the list has been handled.
                    Observable.just("").subscribeOn(Schedulers.io()).doOnNext(s -> {
                        for (YmtConversation conversation : arrayList) {
                            // The local dialog id is looked up from the peer uid and peer type
                            // before merging, so the merged conversation already carries it.
                            conversation.setNative_id(((IFriendDao) ImplFactory.getImpl(IFriendDao.class)).getDialogId(conversation.getPeer_uid(), conversation.getPeer_type()));
                            manager.mergeConversation(conversation);
                        }
                        ((IConversionOp) ImplFactory.getImpl(IConversionOp.class)).upsertAll(((NativeChatApi.InitDialogResponse) dataResponse.responseData).getResult());
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
                        manager.sortConversations();
                        // The sequence is stored in two places: the manager field for the running
                        // session and the relationship preferences, together with the initialized
                        // flag.
                        manager.messageSequence = initDialogResponse.getMsg_sequence();
                        RelationshipApp.getInstance().getPrefrences().setMessageSequence(initDialogResponse.getMsg_sequence());
                        RelationshipApp.getInstance().getPrefrences().setDialogInited(true);
                        manager.fetchOpenMessagesWithFlag(true, null);
                        RxEvents.getInstance().post("conversion_update", "");
                    });
                }
            }
        }
    }

    @Override
    public void receivedResponse(IAPIRequest iAPIRequest, DataResponse dataResponse) {

    }
}
