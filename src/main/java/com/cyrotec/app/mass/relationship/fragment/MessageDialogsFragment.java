/*
 * Shows the signed-in user's chat conversations in a pull-to-refresh list, with a header row, a
 * footer and swipeable rows that hold remark and delete buttons. Conversations come from
 * YmtChatManager. They are loaded on an io thread, then sorted and cut to a window of whole pages
 * on the main thread, and the result is copied into the conversations list under the manager's
 * conversationLock. onCreate, initViews, onResume and setUserVisibleHint are handed to
 * EventHandler's around advice, with static bodies holding their steps. onCreate registers with
 * RxEvents and the manager; onDestroy undoes both and stops the timer. Logout and
 * conversion_update events arrive through @Receive methods. A remark edit comes back through
 * onActivityResult with request 1.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.apiEntity.YmtConversation;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;
import com.cyrotec.app.plugin.common.YmtHoldedFragment;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 聊一聊-消息: the system-message header row, then the dialogs, newest first, a page at a time.
 */
public class MessageDialogsFragment extends YmtHoldedFragment {

    /**
     * Join point signatures for the four advised methods, made once in the static block.
     */
    private static JoinPoint.StaticPart initViewsPoint = null;
    private static JoinPoint.StaticPart createPoint = null;
    private static JoinPoint.StaticPart resumePoint = null;
    private static JoinPoint.StaticPart visibleHintPoint = null;

    static {
        Factory factory = new Factory("MessageDialogsFragment.java", MessageDialogsFragment.class);
        String type = "com.cyrotec.app.mass.relationship.fragment.MessageDialogsFragment";
        initViewsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "initViews", type, "android.view.View", "view", "", "void"), 150);
        createPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", type, "android.os.Bundle", "savedInstanceState", "", "void"), 120);
        resumePoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", type, "", "", "", "void"), 380);
        visibleHintPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUserVisibleHint", type, "boolean", "isVisibleToUser", "", "void"), 420);
    }

    PullToRefreshListView refreshView;
    /** The shown window of the manager's conversations; read and changed under its conversationLock. */
    final ArrayList<YmtConversation> conversations = new ArrayList<>();
    /**
     * The number of rows one page adds; the shown window is always a whole number of these pages.
     */
    int pageSize = 20;
    MessageDialogsAdapter dialogAdapter;
    View headerView;
    View footerView;
    private View rootView;
    private View loginView;
    /** The manager holds new-message listeners weakly, so this field keeps it alive. */
    private final YmtChatManager.FetchNewMessageCallBack newMessageCallBack = new MessageDialogsFragment$1(this);
    /**
     * Null until the fragment is first shown; each visibility change replaces it.
     */
    private Timer timer;
    private UnBinder unBinder;
    /** The dialog whose remark page is open (request 1). */
    int remarkDialogId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_dialogs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(createPoint, this, this, savedInstanceState);
        EventHandler.aspectOf().aroundExecution(new MessageDialogsFragment$AjcClosure3(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }

    static final void onCreate(MessageDialogsFragment fragment, Bundle savedInstanceState, JoinPoint joinPoint) {
        fragment.superOnCreate(savedInstanceState);
        fragment.unBinder = RxEvents.getInstance().binding(fragment);
        YmtChatManager.getInstance().addNewMessageCallback(fragment.newMessageCallBack);
    }

    @Override
    public void initViews(View view) {
        // Stored before the advice runs, because the closure carries only this and the join point,
        // and the static body finds its views through rootView.
        rootView = view;
        JoinPoint joinPoint = Factory.makeJP(initViewsPoint, this, this, view);
        EventHandler.aspectOf().aroundExecution(new MessageDialogsFragment$AjcClosure1(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }

    static final void initViews(MessageDialogsFragment fragment, JoinPoint joinPoint) {
        fragment.refreshView = (PullToRefreshListView) fragment.rootView.findViewById(R.id.lv_dialogs);
        // Only a pull from the top refreshes; the list has no pull-from-end mode.
        fragment.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.refreshView.setOnRefreshListener(new MessageDialogsFragment$2(fragment));
        ListView listView = fragment.refreshView.getRefreshableView();
        listView.setOnScrollListener(new MessageDialogsFragment$3(fragment));
        // The header uses the dialog row layout and is added before setAdapter, which older
        // Android versions require. It takes list position 0, so the list's positions run one
        // ahead of the adapter's.
        fragment.headerView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_message_dialog, listView, false);
        listView.addHeaderView(fragment.headerView);
        // Until the end is reached the footer is a blank strip; its position tells that the end is in sight.
        fragment.footerView = new View(listView.getContext());
        fragment.footerView.setMinimumHeight(1);
        listView.addFooterView(fragment.footerView);
        // The adapter is an inner class, so it reads this fragment's conversations directly.
        fragment.dialogAdapter = fragment.new MessageDialogsAdapter(fragment);
        fragment.refreshView.setAdapter(fragment.dialogAdapter);
        // The login button takes the list's place while no one is signed in, as onLogout and
        // reloadData arrange.
        fragment.loginView = fragment.rootView.findViewById(R.id.btn_login);
        fragment.loginView.setOnClickListener(new MessageDialogsFragment$4(fragment));
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(resumePoint, this, this);
        EventHandler.aspectOf().aroundExecution(new MessageDialogsFragment$AjcClosure5(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(0x11010));
    }

    /**
     * When logged out, the body shows the login button and stops. When logged in, it shows the
     * list, starts the $5 and $8 tasks and reloads the dialogs.
     */
    static final void reloadData(MessageDialogsFragment fragment, JoinPoint joinPoint) {
        fragment.superOnResume();
        if (!PhoneNumberManager.getInstance().isLogin()) {
            fragment.onLogout(null);
            return;
        }
        fragment.refreshView.setVisibility(View.VISIBLE);
        fragment.loginView.setVisibility(View.GONE);
        new MessageDialogsFragment$5(fragment).execute();
        new MessageDialogsFragment$8(fragment).execute();
        fragment.reloadDialogs();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        JoinPoint joinPoint = Factory.makeJP(visibleHintPoint, this, this, Conversions.booleanObject(isVisibleToUser));
        EventHandler.aspectOf().aroundExecution(new MessageDialogsFragment$AjcClosure7(new Object[]{this, Conversions.booleanObject(isVisibleToUser), joinPoint}).linkClosureAndJoinPoint(0x11010));
    }

    /** While shown, who is online is checked every minute. */
    static final void onVisibilityChanged(MessageDialogsFragment fragment, boolean isVisibleToUser, JoinPoint joinPoint) {
        // Any previous timer is cancelled first, so at most one runs. A delay of 0 makes the first
        // check run at once, and each following check runs 60000 ms later.
        fragment.superSetUserVisibleHint(isVisibleToUser);
        if (fragment.timer != null) {
            fragment.timer.cancel();
            fragment.timer = null;
        }
        if (isVisibleToUser) {
            fragment.timer = new Timer();
            fragment.timer.schedule(new MessageDialogsFragment$7(fragment), 0, 60 * 1000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The conversation is looked up by remarkDialogId before any check. If that dialog was
        // deleted meanwhile, the result is dropped. The "alias" and "discription" keys must match
        // the ones the remark page puts in its result.
        YmtConversation conversation = YmtChatManager.getInstance().getConversation(remarkDialogId);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && conversation != null) {
            YmtChatManager.getInstance().updateConversationRemark(conversation.getPeer_uid(), conversation.getPeer_type(),
                    data.getStringExtra("alias"), data.getStringExtra("discription"));
            reloadDialogs();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes what onCreate and the visibility handler set up. A callback left registered would
        // keep reaching a destroyed fragment.
        if (timer != null) {
            timer.cancel();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        YmtChatManager.getInstance().removeNewMessageCallback(newMessageCallBack);
        super.onDestroy();
    }

    /** Reloads the conversations and shows as many pages as are shown now; may be called off the main thread. */
    public void reloadDialogs() {
        // The number of whole pages now shown, rounded up, and at least 1. With 25 rows and a page
        // size of 20, (25+19)/20 = 2 pages, so up to 40 rows come back; with 0 rows, 0 becomes 1.
        int page = Math.max(1, (conversations.size() + pageSize - 1) / pageSize);
        // The load runs on an io thread and the result is delivered on the main thread to a
        // consumer built with this and page; errors go to Lambda$3.
        Observable.just(null).map(MessageDialogsFragment$$Lambda$1.get$Lambda())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageDialogsFragment$$Lambda$2.create(this, page), MessageDialogsFragment$$Lambda$3.get$Lambda());
    }

    /**
     * Takes and returns Object so that it fits an Rx map step; it reads nothing from its argument.
     */
    static Object loadDialogs(Object ignored) {
        return YmtChatManager.getInstance().loadConversations();
    }

    /** The dialogs the manager holds (memory and store), after it merged the server's first page. */
    static Object loadAllDialogs(Object ignored) {
        return YmtChatManager.getInstance().loadConversations();
    }

    /**
     * Sorts the given list in place and then replaces the shown window under the manager's lock
     * with its first page*pageSize entries. With 45 conversations, page 2 shows 40 and page 3
     * shows all 45.
     */
    static void showDialogPage(MessageDialogsFragment fragment, int page, ArrayList<YmtConversation> list) {
        YmtChatManager.getInstance().sortConversationList(list);
        synchronized (YmtChatManager.getInstance().conversationLock) {
            fragment.conversations.clear();
            fragment.conversations.addAll(list.subList(0, Math.min(list.size(), page * fragment.pageSize)));
        }
        // The adapter is null until initViews has run, and only the data is updated then.
        if (fragment.dialogAdapter != null) {
            fragment.dialogAdapter.notifyDataSetChanged();
        }
        // The unread count goes to slot 0 of the parent tab, and only when the parent is a
        // MessageTabFragment.
        if (fragment.getParentFragment() instanceof MessageTabFragment) {
            ((MessageTabFragment) fragment.getParentFragment()).setUnreadMsgCount(0, YmtChatManager.getInstance().getUnreadCount());
        }
    }

    /**
     * The page count comes from the list's own size, so the window covers every entry. For 45
     * entries, (45+19)/20 = 3 pages, a cap of 60, and all 45 are shown.
     */
    static void showDialogs(MessageDialogsFragment fragment, ArrayList<YmtConversation> list) {
        showDialogPage(fragment, Math.max(1, (list.size() + fragment.pageSize - 1) / fragment.pageSize), list);
    }

    /**
     * Deletion goes through the manager by native id; $6 receives the outcome.
     */
    static void removeConversation(MessageDialogsFragment fragment, int nativeId) {
        YmtChatManager.getInstance().deleteDialog(nativeId, new MessageDialogsFragment$6(fragment));
    }

    /**
     * Also called directly from reloadData with a null event. The list is cleared under the lock.
     * The views are switched only once they exist, which dialogAdapter being non-null shows.
     */
    @Receive(tag = "action_chatOnLogout")
    public void onLogout(Object event) {
        synchronized (YmtChatManager.getInstance().conversationLock) {
            conversations.clear();
        }
        if (dialogAdapter != null) {
            dialogAdapter.notifyDataSetChanged();
            refreshView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
        }
    }

    @Receive(tag = "conversion_update")
    public void onInitDialog(Object event) {
        // Same thread split as reloadDialogs, but the loaded list goes to a consumer built from
        // this alone, with no page count.
        Observable.just(null).map(MessageDialogsFragment$$Lambda$4.get$Lambda())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MessageDialogsFragment$$Lambda$5.create(this), MessageDialogsFragment$$Lambda$3.get$Lambda());
    }

    /** Scrolls every swiped row back to its start. */
    void closeSwipeMenu() {
        // Only the rows laid out now are children; recycled rows are not reset here. The
        // instanceof check skips the header and footer.
        ListView listView = refreshView.getRefreshableView();
        for (int i = 0; i < listView.getChildCount(); i++) {
            if (listView.getChildAt(i) instanceof HorizontalScrollView) {
                ((HorizontalScrollView) listView.getChildAt(i)).scrollTo(0, 0);
            }
        }
    }

    /** The "no more" footer; it becomes footerView. */
    View createFooterView() {
        // The padding is in raw pixels. The view is stored as footerView, but attaching it is left
        // to the caller.
        TextView footer = new TextView(getContext());
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setText(R.string.message_dialogs_no_more);
        footerView = footer;
        return footer;
    }

    /** Today "HH:mm", yesterday "昨天 HH:mm", earlier "MM-dd"; a new format each call, so any thread may call it. */
    static String formatTime(long time) {
        // Sets the calendar to the start of today, the boundary the checks below use.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long today = day.getTimeInMillis();
        String clock = new SimpleDateFormat("HH:mm").format(new Date(time));
        if (time >= today) {
            return clock;
        } else if (time >= today - 24 * 3600 * 1000L) {
            return RelationshipApp.getInstance().getString(R.string.message_dialogs_yesterday) + " " + clock;
        }
        // Carries no year, so a date from an earlier year shows only its month and day.
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    /**
     * These private helpers let the static advised bodies reach the superclass versions.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnResume() {
        super.onResume();
    }

    private void superSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /** The header row's text. */
    static class tempEntity {
        String time;
        String text;
        int unreadCount;
    }

    /**
     * Keeps the fragment as a field so it can be passed to the $10 and $11 button listeners.
     */
    class MessageDialogsAdapter extends BaseAdapter {
        final MessageDialogsFragment fragment;

        MessageDialogsAdapter(MessageDialogsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            // Counts only conversations; the list view adds the header and footer outside this
            // count.
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is the conversation's native id, the same id the remark and delete
            // buttons use.
            return conversations.get(position).getNative_id();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YmtConversation conversation = conversations.get(position);
            if (convertView == null) {
                // Only a new row is inflated and sized. Recycled rows keep their width and get
                // fresh text and listeners below.
                convertView = RelationshipApp.getInstance().getLayoutInflater().inflate(R.layout.list_item_message_dialog_swipe, parent, false);
                // The row fills the screen; the buttons lie past its right edge until swiped in.
                convertView.findViewById(R.id.ll_dialog_content).getLayoutParams().width = parent.getResources().getDisplayMetrics().widthPixels;
            }
            View content = convertView.findViewById(R.id.ll_dialog_content);
            String remark = conversation.getRemark();
            ((TextView) content.findViewById(R.id.tv_user_name)).setText(TextUtils.isEmpty(remark) ? conversation.getPeer_name() : remark);
            ((TextView) content.findViewById(R.id.tv_dialog_time)).setText(formatTime(conversation.getAction_time()));
            ((TextView) content.findViewById(R.id.tv_last_msg)).setText(conversation.getSummary());
            TextView count = (TextView) content.findViewById(R.id.tv_message_count);
            // The badge is hidden when there are no unread messages, but its text is still
            // updated.
            count.setVisibility(conversation.getNot_read_cnt() > 0 ? View.VISIBLE : View.GONE);
            count.setText(conversation.getNot_read_cnt() + "");
            content.setOnClickListener(new MessageDialogsFragment$MessageDialogsAdapter$1(this, conversation));
            content.setOnLongClickListener(new MessageDialogsFragment$MessageDialogsAdapter$2(this, conversation));
            // The buttons carry the native id rather than the position, so a click still finds the
            // right dialog after the list has changed.
            convertView.findViewById(R.id.tv_remark).setOnClickListener(new MessageDialogsFragment$10(fragment, conversation.getNative_id()));
            convertView.findViewById(R.id.tv_delete).setOnClickListener(new MessageDialogsFragment$11(fragment, conversation.getNative_id()));
            return convertView;
        }
    }
}
