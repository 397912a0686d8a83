/*
 * Daily-recommend user list page. onCreate, onResume and makeData each wrap their real body in a
 * closure and pass it to EventHandler.aroundExecution, using join point static parts made once in
 * the static initializer. Creation sets the layout, logs an open event, clears the unread flag and
 * cancels notification 99. Each resume either fetches the list again behind a progress dialog, or
 * finishes the page when an earlier response marked it restricted and the user is not logged in.
 * The callback writes users, tipsView, adapter and isRestricted directly through their
 * package-private access.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.manager.YmtNotificationMgr;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.adapter.DailyRecommendUserListAdapter;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.PhoneBookUserEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.util.StatServiceUtil;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 每日推荐页面.
 */
@PageID(value = "page_daily_recommend_user_list")
@PageName(value = "每日推荐|每日推荐界面")
public class DailyRecommendUserListActivity extends RelationshipActivity {
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onResumeJoinPoint = null;
    private static JoinPoint.StaticPart makeDataJoinPoint = null;
    /**
     * Backing list owned by the activity; the callback clears and refills it on each successful
     * response and hands it to the adapter.
     */
    ArrayList<PhoneBookUserEntity> users = new ArrayList<>();
    DailyRecommendUserListAdapter adapter;//每日推荐列表适配器
    TextView tipsView;
    /**
     * The callback sets this to true on status 2993 or 2994 and never sets it back; resumeAndLoad
     * reads it.
     */
    boolean isRestricted = false;//是否被限制

    static {
        initJoinPoints();
    }

    // 切面织入所需的方法执行连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("DailyRecommendUserListActivity.java", DailyRecommendUserListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.cyrotec.app.mass.relationship.activity.DailyRecommendUserListActivity", "android.os.Bundle",
                "bundle", "", "void"), 51);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                "com.cyrotec.app.mass.relationship.activity.DailyRecommendUserListActivity", "", "", "", "void"), 63);
        makeDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "makeData",
                "com.cyrotec.app.mass.relationship.activity.DailyRecommendUserListActivity", "", "", "", "void"), 128);
    }

    /**
     * Real onCreate body. The superclass onCreate runs first, through callSuperOnCreate, since a
     * static method cannot use super.
     */
    static final void setupPage(DailyRecommendUserListActivity activity, Bundle bundle, JoinPoint point) {
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.activity_daily_recommend_user_list);
        StatServiceUtil.trackEvent("daily_recommend_users", "page", "open", "", "");

        //去通知栏消除每日推荐的通知，即使没通知也执行，减少是否发现通知的判断
        RelationshipApp.getInstance().getPrefrences().setDailyRecommendUnread(false);
        NotificationManager manager = (NotificationManager)YMTApp.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 99 is cancelled through both the system NotificationManager and YmtNotificationMgr.
        manager.cancel(99);
        YmtNotificationMgr.getInstance().cancelNotification(99);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onCreate 主体经切面分发执行
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler handler = EventHandler.aspectOf();
        Object[] os = {this, bundle, point};
        // setupPage runs only when aroundExecution invokes the closure, which carries this, the
        // bundle and the join point.
        handler.aroundExecution(new DailyRecommendUserListActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    static final void resumeAndLoad(DailyRecommendUserListActivity activity, JoinPoint point) {
        activity.callSuperOnResume();

        // Example: a first response with status 2993 sets isRestricted. On the next resume, a user
        // who is not logged in closes the page with no request, while a logged-in user triggers a
        // new fetch.
        if (activity.isRestricted && !PhoneNumberManager.getInstance().isLogin()) {//限制手机号则不再主动请求接口
            activity.finish();
        } else {
            // The dialog shown here is dismissed at the start of the callback on every outcome,
            // success or error.
            DialogHelper.showProgressDialog(activity.getActivity());
            activity.api.fetch(new UserCenterApi.DailyRecommendUserListRequest(),
                    new DailyRecommendUserListActivity$1(activity));
        }
    }

    @Override
    public void onResume() {
        JoinPoint point = Factory.makeJP(onResumeJoinPoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] os = {this, point};
        // Every resume, including the first after onCreate, goes through the aspect to
        // resumeAndLoad, so the list is reloaded each time the page returns to the front.
        handler.aroundExecution(new DailyRecommendUserListActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * 设置页面视图.
     */
    @Override
    protected void initViews() {
        // The callback later writes tipsView and adapter, so this setup must have run before a
        // response arrives. The tip text set here is replaced if the response has a description.
        setTitleText("每日推荐");
        tipsView = (TextView) findViewById(R.id.tv_daily_recommend_top_tips);
        tipsView.setText(Html.fromHtml(RelationshipApp.getInstance().getResources().getString(R.string.daily_recommend_users_tip)));
        RecyclerView recommendList = (RecyclerView) findViewById(R.id.rv_daily_recommend_user_list);
        recommendList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recommendList.setLayoutManager(layoutManager);
        recommendList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DailyRecommendUserListAdapter(getActivity(), layoutManager);
        adapter.setEmptyView(createEmptyView());
        recommendList.setAdapter(adapter);
        adapter.setFooterViewEnabled(false);//在添加adapter后设置不要FooterView
    }

    /**
     * 创建空页面.
     */
    private View createEmptyView() {
        // Inflated with no parent, so the layout params are set explicitly to fill both
        // directions; the action button is hidden.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_list_data, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText(RelationshipApp.getInstance().getString(R.string.list_no_data_daily_recommend));
        emptyView.findViewById(R.id.btn_no_data).setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Empty body: the aspect still sees a makeData execution, but no data is loaded here.
     */
    static final void makeDataBody(DailyRecommendUserListActivity activity, JoinPoint point) {
    }

    /**
     * 数据在 onResume 中请求.
     */
    @Override
    protected void makeData() {
        JoinPoint point = Factory.makeJP(makeDataJoinPoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] os = {this, point};
        handler.aroundExecution(new DailyRecommendUserListActivity$AjcClosure5(os).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back event is logged after the superclass handling.
        StatServiceUtil.trackEvent("daily_recommend_users", "page", "back", "", "");
    }

    public static Intent getIntent2Me() {
        // Builds a launch intent for this class through the inherited createIntent.
        return createIntent(DailyRecommendUserListActivity.class);
    }

    @Override
    public String getPackageName() {
        // Returns this fixed package string instead of what the superclass would report.
        return "com.cyrotec.app.mass.phone_book";
    }

    /**
     * Bridges for the static bodies, which cannot call super.onCreate or super.onResume
     * themselves.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnResume() {
        super.onResume();
    }
}
