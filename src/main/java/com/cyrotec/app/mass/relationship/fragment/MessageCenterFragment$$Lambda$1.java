/*
 * Handles the cancel-edit button for one fragment: onClickBody turns the adapter's edit mode off
 * and hides the edit bar, where 8 is View.GONE. onClick hands an AjcClosure3 to the handler, and
 * its run calls onClickAsyncBody. That method hands an AjcClosure1 to a second aroundClick, whose
 * run finally calls onClickBody. The body reads the fragment's package-private adapter and
 * editMsgLayout, which are assigned in initViews, the same method that installs this listener.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel-edit button listener. Each click goes through EventHandler.aroundClick, then
 * aroundClick, and only then reaches onClickBody.
 */
final class MessageCenterFragment$$Lambda$1 implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every instance; each click builds its
     * JoinPoint from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private final MessageCenterFragment fragment;

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", MessageCenterFragment$$Lambda$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initJoinPoints();
    }

    private MessageCenterFragment$$Lambda$1(MessageCenterFragment instance) {
        this.fragment = instance;
    }

    public static View.OnClickListener create(MessageCenterFragment instance) {
        return new MessageCenterFragment$$Lambda$1(instance);
    }

    static final void onClickBody(MessageCenterFragment$$Lambda$1 move, View view, JoinPoint joinPoint) {
        //取消编辑
        move.fragment.adapter.setEditMode(false);
        move.fragment.editMsgLayout.setVisibility(8);
    }

    static final void onClickAsyncBody(MessageCenterFragment$$Lambda$1 move, View view, JoinPoint joinPoint) {
        // Reuses the outer click's JoinPoint, so both handler layers see the same join point
        // object.
        EventHandler.getInstance().aroundClick(new MessageCenterFragment$$Lambda$1$AjcClosure1(new Object[]{move, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            EventHandler instance = EventHandler.getInstance();
            Object[] args = new Object[]{this, arg0, makeJP};
            instance.aroundClick(new MessageCenterFragment$$Lambda$1$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
