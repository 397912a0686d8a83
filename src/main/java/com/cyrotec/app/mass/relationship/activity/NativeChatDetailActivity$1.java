/*
 * Handles pull-to-refresh on the chat screen by loading an older page of messages. onRefreshing
 * does not do the work itself: it builds a join point and a closure and hands them to
 * EventHandler.aroundClick, which may run onRefreshingBody. The body queries the local message
 * store on an IO thread for the next 20 rows after those already shown. On the main thread it
 * either appends them or, when none are stored, asks YmtChatManager to fetch from the server. It
 * then refreshes the list and stops the refresh indicator.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.database.dao.interfaces.IMessageOp;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.util.RxDao;
import com.cyrotec.app.plugin.common.view.SwipeRefreshLayoutWithHeaderView;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

class NativeChatDetailActivity$1 implements SwipeRefreshLayoutWithHeaderView.OnPullListener {
    /**
     * Static description of the onRefreshing execution, filled once by the static initializer and
     * reused by every pull.
     */
    private static JoinPoint.StaticPart onRefreshingPart = null;
    final NativeChatDetailActivity activity;

    static {
        // Must run before any onRefreshing call, since Factory.makeJP reads onRefreshingPart.
        initJoinPoints();
    }

    NativeChatDetailActivity$1(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$1.class);
        onRefreshingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRefreshing", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$1", "android.view.View", "headView", "", "void"), 292);
    }

    /**
     * Holds the real refresh logic; it is reached only through the closure passed to
     * EventHandler.aroundClick.
     */
    static final /* synthetic */ void onRefreshingBody(final NativeChatDetailActivity$1 listener, View view, JoinPoint joinPoint) {
        LogUtil.log("onRefreshing");
        // Item count before this pull, captured so the server-fetch branch can later scroll by the
        // number of rows added; a null list counts as 0.
        final int size = listener.activity.messages == null ? 0 : listener.activity.messages.size();
        RxDao.create(IMessageOp.class).map(new Func1<IMessageOp, ArrayList>() {
            public ArrayList call(IMessageOp iMessageOp) {
                // Offset is the count already shown and page size is 20, e.g. with 40 shown it
                // asks for the 20 rows starting at offset 40.
                return iMessageOp.getMessagePage(listener.activity.dialogId, listener.activity.messages.size(), 20);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ArrayList>() {
            public void call(final ArrayList list) {
                if (list == null || list.size() == 0) {
                    // Nothing stored locally, ask the server for older messages
                    YmtChatManager.getInstance().requestDialogMessages(listener.activity.dialogId, new YmtChatManager.FetchNewMessageCallBack() {
                        @Override
                        public void onComplete() {
                            if (listener.activity.messages != null) {
                                // Posting through refreshLayout runs the view updates on the main
                                // thread 200 ms later, whatever thread onComplete was called on.
                                listener.activity.refreshLayout.postDelayed(new Runnable() {
                                    public void run() {
                                        listener.activity.messageAdapter.notifyDataSetChanged();
                                        // Scrolls to how many rows the list grew since the pull
                                        // began, e.g. 20 before and 35 now gives position 15.
                                        listener.activity.messageRecycler.scrollToPosition(listener.activity.messages.size() - size);
                                        listener.activity.refreshLayout.setRefreshing(false);
                                    }
                                }, 200L);
                            }
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.show("获取消息失败，请稍后再试");
                            // The failure path stops the indicator at once, with no delay.
                            listener.activity.stopRefreshing();
                        }
                    });
                    return;
                }
                // Appends the page, then asks the manager to sort this dialog's messages before
                // the adapter is notified.
                listener.activity.messages.addAll(list);
                YmtChatManager.getInstance().sortDialogMessages(listener.activity.dialogId);
                listener.activity.refreshLayout.postDelayed(new Runnable() {
                    public void run() {
                        listener.activity.messageAdapter.notifyDataSetChanged();
                        // Scroll target is the size of the loaded page, e.g. 20 for a full page.
                        listener.activity.messageRecycler.scrollToPosition(list.size());
                        listener.activity.refreshLayout.setRefreshing(false);
                    }
                }, 200L);
            }
        }, new Action1<Throwable>() {
            public void call(Throwable thrown) {
                // Errors are printed, the user is told and the refresh indicator is stopped.
                thrown.printStackTrace();
                ToastUtil.show("获取消息失败，请稍后再试");
                listener.activity.stopRefreshing();
            }
        });
    }

    public void onCanRefreshing(View view) {
        LogUtil.log("onCanRefreshing");
    }

    public void onPulling(View view) {
        LogUtil.log("onPulling");
    }

    public void onRefreshing(View view) {
        // The body runs only if aroundClick proceeds the closure; the handler decides whether
        // and when.
        JoinPoint makeJP = Factory.makeJP(onRefreshingPart, this, this, view);
        EventHandler handler = EventHandler.getInstance();
        // Slot order must match what the closure's run reads: listener, view, join point.
        Object[] args = new Object[]{this, view, makeJP};
        handler.aroundClick(new NativeChatDetailActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }
}
