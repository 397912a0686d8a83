/*
 * A tap on a row's delete button passes through two advice layers, EventHandler.aroundClick around
 * proceedShowDeleteConfirm and aroundExecution around showDeleteConfirm, before its body runs. The
 * body closes the fragment's swipe menu and shows an AlertDialog built on the fragment's activity
 * with app string resources. OK hands this listener to MessageDialogsFragment$11$1, which reads
 * fragment and dialogId from it to delete the conversation; Cancel has no listener, so it only
 * dismisses the dialog.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete-button listener that closes the swipe menu and asks for confirmation before deleting the
 * conversation of dialogId.
 */
class MessageDialogsFragment$11 implements View.OnClickListener {
    final MessageDialogsFragment fragment;
    final int dialogId;

    MessageDialogsFragment$11(MessageDialogsFragment fragment, int dialogId) {
        this.fragment = fragment;
        this.dialogId = dialogId;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point records this listener as this and target and the clicked view as its
            // single argument; clickPoint is set by the static initializer before any click can
            // arrive.
            AroundClosure closure = new MessageDialogsFragment$11$AjcClosure3(new Object[]{this, v, org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v)});
            EventHandler.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // 切面可能抛出受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedShowDeleteConfirm(MessageDialogsFragment$11 listener, View v, JoinPoint joinPoint) {
        MessageDialogsFragment$11$AjcClosure1 closure = new MessageDialogsFragment$11$AjcClosure1(new Object[]{listener, v, joinPoint});
        EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010));
    }

    static final void showDeleteConfirm(MessageDialogsFragment$11 listener, View v, JoinPoint joinPoint) {
        // The swipe menu is closed before the dialog appears, so the row is collapsed whether the
        // user then confirms or cancels.
        listener.fragment.closeSwipeMenu();
        new AlertDialog.Builder(listener.fragment.getActivity()).setMessage(RelationshipApp.getInstance().getString(R.string.message_dialogs_del_cofirm)).setPositiveButton(RelationshipApp.getInstance().getString(R.string.ok),
                new MessageDialogsFragment$11$1(listener)).setNegativeButton(RelationshipApp.getInstance().getString(R.string.cancel), null).create().show();
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$11.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$11", "android.view.View", "v", "", "void"), 882);
    }

    /**
     * Lets onClick rethrow any Throwable from the advice without wrapping or declaring it, because
     * the cast to T is erased.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
