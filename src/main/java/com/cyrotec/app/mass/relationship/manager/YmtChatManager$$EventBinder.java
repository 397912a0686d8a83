/*
 * Connects a YmtChatManager to the RxEvents bus. Each subscription listens on one or more string
 * tags, casts the posted object to the type its handler takes, and calls that handler.
 * observeOn(Schedulers.immediate()) keeps each handler on the thread that posted. All
 * subscriptions go into the single UnBinder returned to the caller, which releases them together.
 */
package com.cyrotec.app.mass.relationship.manager;

import android.content.Intent;

import com.cyrotec.app.mass.apiEntity.YmtConversionWithNewMsg;
import com.cyrotec.app.mass.pluginConnector.interfaces.IEventCallback;
import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

/**
 * Subscribes the chat manager's @Receive methods to their tags; the UnBinder holds every subscription.
 */
public final class YmtChatManager$$EventBinder implements IEventBinder<YmtChatManager> {
    public UnBinder binding(YmtChatManager obj) {
        return bindEvents(obj);
    }

    @SuppressWarnings("unchecked")
    public UnBinder bindEvents(final YmtChatManager manager) {
        UnBinder unbinder = new UnBinder();
        // A payload of any other type fails at the cast inside the subscriber.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"av_msg"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onAvMessage((YmtConversionWithNewMsg) o)));
        // These six tags share one handler, which receives only the Intent and not the tag it came
        // on.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"action_chatOnLogout",
                "action_initDialogAndSequence", "action_fetchNewMessages", "action_processMessages",
                "action_notifyDataChange", "action_processCommonTips"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onEvent((Intent) o)));
        // The cast picks the IEventCallback overload of onEvent instead of the Intent one.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"action_registMessageCallBack"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onEvent((IEventCallback<Intent, String>) o)));
        // Both evaluate tags carry a Long, e.g. the tests post 10002L here and 1L on
        // chat_evaluate_finish.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"evaluate_customer_service_finish"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onServiceEvaluateFinish((Long) o)));
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"chat_evaluate_finish"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onChatEvaluateFinish((Long) o)));
        // The payload reaches the handler uncast.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[]{"action_getUnreadMsgInt"}).observeOn(Schedulers.immediate())
                .subscribe(o -> manager.onRequestUnreadCount(o)));
        return unbinder;
    }
}
