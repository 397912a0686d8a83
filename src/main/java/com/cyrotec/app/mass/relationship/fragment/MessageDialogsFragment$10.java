/*
 * A click reaches the remark page through two AspectJ advice layers: onClick wraps
 * proceedOpenRemarkPage in a closure for EventHandler.aroundClick, and that method wraps
 * openRemarkPage in another for aroundExecution. openRemarkPage closes the fragment's swipe menu,
 * stores dialogId in the fragment's remarkDialogId and opens the remark-and-group page for the
 * conversation's peer uid and name through PluginWorkHelper.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Opens the remark page for the conversation of the dialog id captured when this listener was
 * created.
 */
class MessageDialogsFragment$10 implements View.OnClickListener {
    final MessageDialogsFragment fragment;
    final int dialogId;

    MessageDialogsFragment$10(MessageDialogsFragment fragment, int dialogId) {
        this.fragment = fragment;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point comes from the static clickPoint, set by the static initializer, with
            // this listener as this and target and v as the only argument.
            MessageDialogsFragment$10$AjcClosure3 closure = new MessageDialogsFragment$10$AjcClosure3(new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v)});
            EventHandler.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // 切面可能抛出受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedOpenRemarkPage(MessageDialogsFragment$10 listener, View v, JoinPoint joinPoint) {
        MessageDialogsFragment$10$AjcClosure1 closure = new MessageDialogsFragment$10$AjcClosure1(new Object[]{listener, v, joinPoint});
        EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010));
    }

    static final void openRemarkPage(MessageDialogsFragment$10 listener, View v, JoinPoint joinPoint) {
        listener.fragment.closeSwipeMenu();
        listener.fragment.remarkDialogId = listener.dialogId;
        // If getConversation returns null for dialogId, reading the peer uid here throws
        // NullPointerException and the page never opens.
        PluginWorkHelper.goRemarkAndGroupPageForResult(listener.fragment.getActivity(),
                YmtChatManager.getInstance().getConversation(listener.dialogId).getPeer_uid(), YmtChatManager.getInstance().getConversation(listener.dialogId).getPeer_name()
                , false, 1);
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$10.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$10", "android.view.View", "v", "", "void"), 868);
    }

    /**
     * Rethrows any Throwable unwrapped: the cast to T is erased, so a checked exception from the
     * advice leaves onClick without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
