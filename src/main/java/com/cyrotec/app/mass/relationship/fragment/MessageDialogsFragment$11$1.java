/*
 * Deletes a conversation once the user confirms: onClick passes the click through
 * EventHandler.aroundClick, proceedDeleteConversation through aroundExecution, and only then does
 * deleteConversation do the work. It logs a stats event, shows a progress dialog on the fragment's
 * attached activity and asks YmtChatManager to delete the owner's dialogId. Both callback paths
 * dismiss the progress dialog; success then reloads the fragment's list and failure shows a toast
 * asking the user to retry.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * OK-button handler of the delete confirmation. It deletes the conversation of the outer
 * listener's dialog id.
 */
class MessageDialogsFragment$11$1 implements DialogInterface.OnClickListener {
    final MessageDialogsFragment$11 owner;

    MessageDialogsFragment$11$1(MessageDialogsFragment$11 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // which is boxed with Conversions.intObject because the closure state and the join
            // point arguments are both Object arrays, which cannot hold an int directly.
            MessageDialogsFragment$11$1$AjcClosure3 closure = new MessageDialogsFragment$11$1$AjcClosure3(new Object[]{this, dialog, Conversions.intObject(which), org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, dialog, Conversions.intObject(which))});
            EventHandler.aspectOf().aroundClick(closure.linkClosureAndJoinPoint(0x11010));
        } catch (Throwable throwable) {
            // 切面可能抛出受检异常，原样抛出
            throw sneakyThrow(throwable);
        }
    }

    static final void proceedDeleteConversation(MessageDialogsFragment$11$1 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        MessageDialogsFragment$11$1$AjcClosure1 closure = new MessageDialogsFragment$11$1$AjcClosure1(new Object[]{listener, dialog, Conversions.intObject(which), joinPoint});
        EventHandler.aspectOf().aroundExecution(closure.linkClosureAndJoinPoint(0x11010));
    }

    static final void deleteConversation(MessageDialogsFragment$11$1 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("message_page_delete_dialog");
        DialogHelper.showProgressDialog(listener.owner.fragment.getAttachActivity());
        // The progress dialog shown above stays up until the manager calls back, so each of the
        // two callback methods starts by dismissing it, whatever the outcome.
        YmtChatManager.getInstance().deleteDialog(listener.owner.dialogId, new YmtChatManager.FetchNewMessageCallBack() {
            @Override
            public void onComplete() {
                DialogHelper.dismissProgressDialog();
                // The callback reaches the fragment through owner, the delete-button listener that
                // created this handler and holds both fragment and dialogId.
                listener.owner.fragment.reloadDialogs();
            }

            @Override
            public void onFailure() {
                DialogHelper.dismissProgressDialog();
                ToastUtil.show("删除失败，请稍后再试");
            }
        });
    }

    private static JoinPoint.StaticPart clickPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment$11$1.class);
        // Records the onClick signature with parameter types and names joined by colons, matching
        // the two-argument DialogInterface.OnClickListener method.
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment$11$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 896);
    }

    /**
     * Same rethrow helper as in the other listeners: the erased cast to T lets a checked Throwable
     * from the advice leave onClick unwrapped.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
