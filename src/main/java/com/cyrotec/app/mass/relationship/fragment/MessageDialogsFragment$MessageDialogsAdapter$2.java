/*
 * Row long-press listener created for one conversation; it removes that conversation through the
 * static MessageDialogsFragment.removeConversation, passing the fragment and the native id. Unlike
 * the click listeners, onLongClick goes only through EventHandler.aroundExecution with a single
 * closure, with no aroundClick layer and no rethrow wrapper.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtConversation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MessageDialogsFragment$MessageDialogsAdapter$2 implements View.OnLongClickListener {
    final MessageDialogsFragment.MessageDialogsAdapter adapter;
    final YmtConversation conversation;

    MessageDialogsFragment$MessageDialogsAdapter$2(MessageDialogsFragment.MessageDialogsAdapter adapter, YmtConversation conversation) {
        this.adapter = adapter;
        this.conversation = conversation;
    }

    @Override
    public boolean onLongClick(View v) {
        // The join point is built first because the closure's state carries it as its third
        // element.
        JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
        {
            MessageDialogsFragment$MessageDialogsAdapter$2$AjcClosure1 closure = new MessageDialogsFragment$MessageDialogsAdapter$2$AjcClosure1(new Object[]{this, v, joinPoint});
            // The advice returns an Object, which Conversions.booleanValue turns back into the
            // boolean onLongClick must return; removeConversation yields true, which tells Android
            // the long press was consumed.
            return Conversions.booleanValue(EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010)));
        }
    }

    static final boolean removeConversation(MessageDialogsFragment$MessageDialogsAdapter$2 listener, View v, JoinPoint joinPoint) {
        MessageDialogsFragment.removeConversation(listener.adapter.fragment, listener.conversation.getNative_id());
        return true;
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$MessageDialogsAdapter$2.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onLongClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$MessageDialogsAdapter$2", "android.view.View", "v", "", "boolean"), 804);
    }
}
