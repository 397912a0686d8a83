/*
 * Shows stored messages as a paged list with an edit mode for deleting. onCreate, onResume and
 * makeData each hand a closure to EventHandler.aroundExecution, and the closure's run calls the
 * matching body method. onCreateBody loads the first page, clears the static new-message flag,
 * registers the notification-click receiver and binds the bus listener; onDestroy undoes the last
 * two. currentNumLoaded and msgList hold the paging state shared by the reload task, LoadMoreTask,
 * the delete listener and the notification receiver.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.database.dao.interfaces.IPollingMsgDao;
import com.cyrotec.app.mass.database.entity.PollingMsg;
import com.cyrotec.app.mass.pluginConnector.ImplFactory;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.activity.MyMessageActivity;
import com.cyrotec.app.mass.relationship.adapter.MessageCenterAdapter;
import com.cyrotec.app.plugin.common.YmtHoldedFragment;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.rxbus.Receive;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.util.LogUtil;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 消息中心列表
 *
 */
@PageName(value = "消息通知列表|消息通知列表")
@PageID(value = "sub_message_center")
public class MessageCenterFragment extends YmtHoldedFragment {
    /**
     * Page size for each pull-to-load request, and the step by which LoadMoreTask advances
     * currentNumLoaded.
     */
    private static final int LOAD_MORE_SIZE = 5;
    private static final int INITIAL_LOAD_SIZE = 20;


    /**
     * Package-private so the listener and task classes can reach it. It is created in initViews
     * over msgList and stays null until then.
     */
    MessageCenterAdapter adapter;
    PullToRefreshListView msgListView;
    CommonEmptyView emptyView;

    private View rootView;
    private ListView innerListView;
    private Button cancelEditButton, deleteMsgButton;
    /**
     * Edit bar shown only while the adapter is in edit mode; the cancel and delete listeners both
     * hide it.
     */
    RelativeLayout editMsgLayout;

    /**
     * Offset of the next row to fetch. A reload advances it by 20 and each load-more by
     * LOAD_MORE_SIZE, so a reload followed by two pulls gives 20, 25 and then 30.
     */
    int currentNumLoaded = 0;
    /**
     * Backing list shared with the adapter. The object is never reassigned, only cleared and
     * refilled, so the adapter keeps a valid reference.
     */
    List<PollingMsg> msgList = new ArrayList<>();
    /**
     * Host activity captured in onCreateBody; reloadMessages and the reload task cast it to
     * YmtPluginActivity to show and dismiss the progress dialog.
     */
    Activity activity;

    private BroadcastReceiver notificationReceiver = new MessageCenterFragment$1(this);
    private UnBinder unBinder;
    private static JoinPoint.StaticPart makeDataJoinPoint = null;
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;

    public int getLayoutId() {
        return R.layout.fragment_msg_center;
    }

    public String getPluginPackage() {
        return "com.cyrotec.app.mass.relationship";
    }

    public String getPageTitle() {
        return "消息中心";
    }

    public void initViews(View rootView) {
        this.rootView = rootView;
        initViews();
    }

    /**
     * Runs through EventHandler.aroundExecution. Its body, makeDataAdvice, is empty, so any
     * effect comes from the handler around it.
     */
    public void makeData() {
        JoinPoint joinPoint = Factory.makeJP(makeDataJoinPoint, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, joinPoint};
        handler.aroundExecution(new MessageCenterFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, savedInstanceState, joinPoint};
        // super.onCreate is not called here. It runs inside onCreateBody, so it happens only when
        // the closure is run.
        handler.aroundExecution(new MessageCenterFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Removes the receiver and the bus binding made in onCreateBody. getActivity() must still
     * return the host here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(notificationReceiver);
        unBinder.unbind();
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler handler = EventHandler.getInstance();
        Object[] args = {this, joinPoint};
        handler.aroundExecution(new MessageCenterFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Shows the progress dialog and starts the reload task, which replaces msgList with 20
     * messages from currentNumLoaded. Callers zero that field first, so a reload always means the
     * first page.
     */
    final void reloadMessages() {
        ((YmtPluginActivity) activity).showProgressDialog();
        new MessageCenterFragment$2(this).execute(new Void[0]);
    }

    @Receive(tag = "setHasNewMsg")
    public void onEvent(String p) {
        setHasNewMsg(true);
    }


    /**
     * Static, so every instance shares it and it outlives the fragment; read it through
     * isHasNewMsg.
     */
    private static boolean hasNewMsg = false;

    private void initViews() {
        msgListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_msg);
        emptyView = (CommonEmptyView) rootView.findViewById(R.id.tv_no_msg_prompt);

        emptyView.setTitle("暂无消息");

        // Pulling only from the bottom makes the refresh listener act as load-more rather than as
        // a reload.
        msgListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        innerListView = msgListView.getRefreshableView();
        adapter = new MessageCenterAdapter(activity, msgList);
        innerListView.setAdapter(adapter);
        innerListView.setSelection(0);
        msgListView.setOnRefreshListener(new MessageCenterFragment$3(this));

        cancelEditButton = (Button) rootView.findViewById(R.id.btn_cancel_edit);
        deleteMsgButton = (Button) rootView.findViewById(R.id.btn_delete_msg);
        cancelEditButton.setOnClickListener(MessageCenterFragment$$Lambda$1.create(this));

        deleteMsgButton.setOnClickListener(MessageCenterFragment$$Lambda$2.create(this));
        editMsgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_edit_msg);
    }

    public static Intent getIntent2Me(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MyMessageActivity.class);
        return intent;
    }

    /**
     * Requests LOAD_MORE_SIZE messages from offset currentNumLoaded, appends them, advances the
     * offset and ends the pull indicator. For example, a pull after the first reload asks for 5
     * from offset 20 and leaves the offset at 25.
     */
    class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
        private List<PollingMsg> loadedMsgs;
        @Override
        protected String[] doInBackground(Void... params) {
            LogUtil.log("currentNumLoaded:" + currentNumLoaded);
            loadedMsgs = ((IPollingMsgDao) ImplFactory.getImpl(IPollingMsgDao.class)).getMessages(LOAD_MORE_SIZE, currentNumLoaded);
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            onLoadComplete(result);
        }

        protected void onLoadComplete(String[] v) {
            super.onPostExecute(v);
            currentNumLoaded += LOAD_MORE_SIZE;
            // Appends instead of clearing, unlike the reload task, so earlier pages stay in the
            // list.
            msgList.addAll(loadedMsgs);
            adapter.notifyDataSetChanged();
            msgListView.onRefreshComplete();
        }
    }


    public static boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public static void setHasNewMsg(boolean hasNewMsg) {
        MessageCenterFragment.hasNewMsg = hasNewMsg;
    }

    /**
     * Toggles edit mode and keeps the edit bar visible exactly while edit mode is on.
     */
    public void editMsgList() {
        boolean isEditMode = adapter.isEditMode();
        adapter.setEditMode(!isEditMode);
        editMsgLayout.setVisibility(adapter.isEditMode() ? View.VISIBLE : View.GONE);
    }


    static {
        initJoinPoints();
    }

    static final void makeDataAdvice(MessageCenterFragment messageCenterFragment, JoinPoint joinPoint) {
    }

    /**
     * Builds the static join point parts that makeData, onCreate and onResume use. The static
     * initializer runs it before any of those methods can be called.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("MessageCenterFragment.java", MessageCenterFragment.class);
        makeDataJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "makeData", "com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment", "", "", "", "void"), 82);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 109);
        onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.relationship.fragment.MessageCenterFragment", "", "", "", "void"), 126);
    }

    /**
     * Order matters: activity is set before reloadMessages casts it for the progress dialog, and
     * currentNumLoaded is zeroed so the first page starts at offset 0.
     */
    final void onCreateBody(Bundle bundle, JoinPoint joinPoint) {
        super.onCreate(bundle);
        activity = getActivity();
        currentNumLoaded = 0;
        reloadMessages();

        setHasNewMsg(false);

        // Paired with unregisterReceiver in onDestroy; the filter admits only the action that
        // MessageCenterFragment$1 checks.
        getActivity().registerReceiver(notificationReceiver, new IntentFilter("com.cyrotec.app.mass.ACTION_NOTIFICATION_CLICKED"));
        unBinder = RxEvents.getInstance().binding(this);
    }

    final void onResumeBody(JoinPoint joinPoint) {
        super.onResume();
        StatServiceUtil.trackEvent("my_message");
        if (adapter != null) {
            // Redraws the rows so that read flags set by the notification receiver become visible.
            adapter.notifyDataSetChanged();
        }
    }
}
