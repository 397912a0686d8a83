/*
 * Handles the delete button for one fragment. onClickBody resets the fragment's paging offset and
 * deletes the adapter's selected message ids through the IPollingMsgDao implementation. It then
 * leaves edit mode, starts a fresh reload and hides the edit bar. The click path matches the
 * cancel-edit listener: onClick passes an AjcClosure3 to aroundClick, and its run calls
 * onClickAsyncBody. That method passes an AjcClosure1 to aroundClick, and that run calls
 * onClickBody.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Delete button listener. Each click goes through aroundClick, then aroundClick, before
 * onClickBody runs.
 */
final class MessageCenterFragment$$Lambda$2 implements View.OnClickListener {
    /**
     * Created once by the static initializer; each click's JoinPoint is built from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private final MessageCenterFragment fragment;

    private static void initJoinPoints() {
        Factory factory = new Factory("<Unknown>", MessageCenterFragment$$Lambda$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment$$Lambda$2", "android.view.View", "arg0", "", "void"), 0);
    }

    static {
        initJoinPoints();
    }

    private MessageCenterFragment$$Lambda$2(MessageCenterFragment instance) {
        this.fragment = instance;
    }

    public static View.OnClickListener create(MessageCenterFragment instance) {
        return new MessageCenterFragment$$Lambda$2(instance);
    }

    static final void onClickBody(MessageCenterFragment$$Lambda$2 move, View view, JoinPoint joinPoint) {
        // Zeroed before reloadMessages because the reload task reads from currentNumLoaded;
        // otherwise the refreshed list would start at whatever offset paging had reached, such as
        // 25.
        move.fragment.currentNumLoaded = 0;
        //删除消息
        ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).deleteMessages(move.fragment.adapter.getSelectedMsgIds());
        //刷新消息列表
        move.fragment.adapter.setEditMode(false);
        // Called only after the deleteMessages call has returned. The reload then replaces msgList
        // with the first 20 messages from offset 0.
        move.fragment.reloadMessages();
        //隐藏“删除编辑按钮”
        move.fragment.editMsgLayout.setVisibility(8);
    }

    static final void onClickAsyncBody(MessageCenterFragment$$Lambda$2 move, View view, JoinPoint joinPoint) {
        // Reuses the JoinPoint from onClick, so both handler layers see the same object.
        EventHandler.getInstance().aroundClick(new MessageCenterFragment$$Lambda$2$AjcClosure1(new Object[]{move, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View arg0) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            EventHandler instance = EventHandler.getInstance();
            Object[] args = new Object[]{this, arg0, makeJP};
            instance.aroundClick(new MessageCenterFragment$$Lambda$2$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
