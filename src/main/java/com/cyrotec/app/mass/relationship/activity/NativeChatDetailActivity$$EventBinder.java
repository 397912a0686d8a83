/*
 * Subscribes one activity instance to three named topics on the shared RxEvents bus. Each topic is
 * routed to its own Action1 class, and all three subscriptions are collected in one UnBinder that
 * is handed back to the caller. binding is the IEventBinder entry point and only delegates to
 * bindActivity.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.rxbus.IEventBinder;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import rx.schedulers.Schedulers;

public final class NativeChatDetailActivity$$EventBinder
    implements IEventBinder<NativeChatDetailActivity> {
    public UnBinder binding(NativeChatDetailActivity obj) {
        return bindActivity((NativeChatDetailActivity) obj);
    }

    public UnBinder bindActivity(NativeChatDetailActivity nativechatdetailactivity) {
        UnBinder unbinder = new UnBinder();
        // Schedulers.immediate() runs the handler synchronously on whatever thread emits the
        // event, so no thread switch happens between the poster and the activity method.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[] {
            "advice_ymt_call"
        }).observeOn(Schedulers.immediate()).subscribe(new NativeChatDetailActivity$$EventBinder$1(this, nativechatdetailactivity)));
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[] {
            "logout"
        }).observeOn(Schedulers.immediate()).subscribe(new NativeChatDetailActivity$$EventBinder$2(this, nativechatdetailactivity)));
        // A fresh UnBinder is made per call, so binding the same activity twice yields two
        // independent sets of three subscriptions.
        unbinder.add(RxEvents.getInstance().asObservable(Object.class, new String[] {
            "update_chat_ui"
        }).observeOn(Schedulers.immediate()).subscribe(new NativeChatDetailActivity$$EventBinder$3(this, nativechatdetailactivity)));
        return unbinder;
    }
}
