/*
 * Shows the logged-in user's recent calls in a pull-to-refresh list; when the user is logged out,
 * it swaps the list for a login prompt inflated from a ViewStub. setUserVisibleHint, onResume and
 * makeData each build a JoinPoint and hand a closure to EventHandler.aroundExecution, and that
 * closure runs the static applyVisibility, applyResumeState or initAdapter. getData requests a
 * page by offset and pageSize. Its callback feeds refreshData, which edits the calls list that the
 * adapter holds by reference and then redraws. initAdapter and applyResumeState use listView
 * without a null check, so initViews must run first.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.apiEntity.MyNewCall;
import com.cyrotec.app.plugin.common.YmtHoldedFragment;
import com.cyrotec.app.plugin.common.manager.ImageLoadManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.view.CommonEmptyView;
import com.cyrotec.app.mass.relationship.view.FirstNameImageView;
import com.cyrotec.app.plugin.common.view.UserTypeViewV5;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 最近联系人
 */
@PageID(value = "sub_dial_list")
@PageName(value = "聊一聊-最近通话|聊一聊-最近通话子tab")
public class LatestDialFragment extends YmtHoldedFragment {

    public static final int CALL_IN = 1;
    public static final int CALL_OUT = 2;
    /**
     * Static parts for the catch in initViews and for the three wrapped methods; the static block
     * sets them once, and Factory.makeJP reads them on each call.
     */
    private static JoinPoint.StaticPart exceptionPoint = null;
    private static JoinPoint.StaticPart makeDataPoint = null;
    private static JoinPoint.StaticPart visibleHintPoint = null;
    private static JoinPoint.StaticPart resumePoint = null;

    /**
     * Package-private so the LatestDialFragment$2 callback can stop its refresh and change its
     * pull mode.
     */
    PullToRefreshListView listView;
    /**
     * Title line above the list; its visibility follows the login state and the response title.
     */
    TextView countText;
    private MyClinetListAdapter adapter;
    /**
     * Start index of the next request; getData sets it to 0 on refresh or to calls.size() on
     * load-more.
     */
    private int offset = 0;
    /**
     * Page size sent with each request. The callback compares the result size with it to set the
     * pull mode, and refreshData uses it to tell one loaded page from several.
     */
    int pageSize = 20;
    /**
     * The list the adapter draws. initAdapter passes this same instance, so the edits refreshData
     * makes are exactly what appears on screen.
     */
    public ArrayList<MyNewCall> calls = new ArrayList<MyNewCall>();
    /**
     * Login prompt, inflated from noLoginStub at most once; it stays null until the first
     * logged-out pass.
     */
    private CommonEmptyView emptyView;
    private ViewStub noLoginStub;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LatestDialFragment.java", LatestDialFragment.class);
        exceptionPoint = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.fragment.LatestDialFragment",
                "java.lang.Throwable", "<missing>"), 80);
        makeDataPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "makeData", "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment",
                "", "", "", "void"), 98);
        visibleHintPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint",
                "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment", "boolean", "isVisible", "", "void"),
                107);
        resumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment",
                "", "", "", "void"), 427);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_call;
    }

    private int page = 1;

    @Override
    public void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv);
        noLoginStub = view.findViewById(R.id.vs_nologin);
        countText = view.findViewById(R.id.tv_recent_call_count);
        // A Throwable from setMode is not rethrown. It is reported to EventHandler.handleException
        // through a JoinPoint for this catch, and setup continues by installing the refresh
        // listener.
        try {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        } catch (Throwable e) {
            JoinPoint joinPoint = Factory.makeJP(exceptionPoint, this, null, e);
            EventHandler.aspectOf().handleException(joinPoint);
        }
        listView.setOnRefreshListener(new LatestDialFragment$1(this));
    }

    /**
     * Builds the adapter over the shared calls list, sets the no-contact view as the list's empty
     * view, and loads with getData(false). With calls still empty, that first request starts at
     * offset 0.
     */
    static final void initAdapter(LatestDialFragment fragment, JoinPoint joinPoint) {
        fragment.adapter = fragment.new MyClinetListAdapter(fragment.calls);
        fragment.listView.setEmptyView(fragment.createEmptyView());
        fragment.listView.setAdapter(fragment.adapter);
        fragment.getData(false);
    }

    /**
     * Hands initAdapter to EventHandler.aroundExecution instead of calling it directly.
     */
    public void makeData() {
        //经切面执行，实际逻辑在 initAdapter
        JoinPoint joinPoint = Factory.makeJP(makeDataPoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        // The order, fragment then JoinPoint, must match the state indices that
        // LatestDialFragment$AjcClosure1.run reads.
        Object[] args = {this, joinPoint};
        handler.aroundExecution(new LatestDialFragment$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    }

    @Override
    public String getPageId() {
        return "com.cyrotec.app.mass.phone_book";
    }

    @Override
    public String getPageTitle() {
        return "找客户-最近联系页";
    }

    /**
     * Calls the superclass version first and stops there if the views are not yet created.
     * Otherwise it shows the list when the user is logged in, or hides it and shows the login
     * prompt. Only when the fragment is visible and the user is logged in does it clear the unread
     * count and reload the first page.
     */
    static final void applyVisibility(LatestDialFragment fragment, boolean isVisibleToUser, JoinPoint joinPoint) {
        fragment.superSetUserVisibleHint(isVisibleToUser);
        if (fragment.listView != null) {
            if (PhoneNumberManager.getInstance().isLogin()) {
                fragment.listView.setVisibility(View.VISIBLE);
                fragment.countText.setVisibility(View.VISIBLE);
                if (fragment.emptyView != null) {
                    fragment.emptyView.setVisibility(View.GONE);
                }
            } else {
                fragment.listView.setVisibility(View.GONE);
                fragment.countText.setVisibility(View.GONE);
                // ViewStub.inflate works only once, so the prompt is inflated only while emptyView
                // is null and reused afterwards.
                if (fragment.emptyView == null) {
                    fragment.emptyView = (CommonEmptyView) fragment.noLoginStub.inflate();
                    fragment.emptyView.setImage(R.drawable.chat_focus).setDesc("登录查看最近通话信息\n不要错过任何商机").setButton("去登录").setStyle(2)
                            .setOnButtonClickListener(LatestDialFragment$$Lambda$1.create(fragment));
                }
                fragment.emptyView.setVisibility(View.VISIBLE);
            }

            if (isVisibleToUser && PhoneNumberManager.getInstance().isLogin()) {
                // SharedPreferences.Editor.apply exists from API 9 on, so older devices skip
                // clearing the count but still reload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    int number = RelationshipApp.getInstance().getPrefrences().getPreferences().getInt("unread_recent_calls", 0);
                    // Writes 0 and broadcasts only when the stored count is positive, so a count
                    // already at zero sends nothing.
                    if (number > 0) { //清零未读最近通话数并发送广播
                        RelationshipApp.getInstance().getPrefrences().getPreferences().edit().putInt("unread_recent_calls", 0).apply();
                        Intent sendAppReceiver = new Intent("com.cyrotec.app.activity.RECEIVER");
                        RelationshipApp.getAppContext().sendBroadcast(sendAppReceiver);
                    }
                }
                // true resets offset to 0, so the first page is fetched again on every visible,
                // logged-in pass.
                fragment.getData(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //经切面执行，实际逻辑在 applyVisibility
        JoinPoint joinPoint = Factory.makeJP(visibleHintPoint, this, this, Conversions.booleanObject(isVisibleToUser));
        EventHandler handler = EventHandler.aspectOf();
        // The flag is boxed to fit the Object[] state, and LatestDialFragment$AjcClosure3 unboxes
        // it; this order must match the indices that closure reads.
        Object[] args = {this, Conversions.booleanObject(isVisibleToUser), joinPoint};
        handler.aroundExecution(new LatestDialFragment$AjcClosure3(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Target of the prompt button set up in applyVisibility; it records a stat event and starts
     * login from the attached activity.
     */
    static void onLoginButtonClick(LatestDialFragment fragment, View view) {
        StatServiceUtil.trackEvent("new_call_go_login", "", "", null, null);
        PhoneNumberManager.getInstance().goLogin("", fragment.getAttachActivity());
    }

    /**
     * Load-more example: with 40 calls held, offset becomes 40 and the request asks for 20 rows
     * starting there. When the user is logged out, no request is sent.
     */
    public void getData(boolean refreshOrLoadMore) {
        if (refreshOrLoadMore) {
            offset = 0;
        } else {
            if (calls != null)
                offset = calls.size();
        }

        if (PhoneNumberManager.getInstance().isLogin())
            api.fetch(new UserCenterApi.RecentConnectionRequest(offset, pageSize), new LatestDialFragment$2(this, refreshOrLoadMore));
    }

    /**
     * A refresh with at most one page held replaces the whole list. With more held, entries equal
     * to the new ones are removed and the new page is put at the front, keeping the later pages.
     * For example, 45 held and 20 fresh gives the fresh 20 followed by the older rows not among
     * them. Load-more simply appends.
     */
    public void refreshData(boolean refresh, List<MyNewCall> list) {
        if (refresh) {
            if (calls.size() <= pageSize) {
                calls.clear();
                calls.addAll(list);
            } else {
                calls.removeAll(list);
                calls.addAll(0, list);
            }
        } else {
            calls.addAll(list);
        }
        // list must be an ArrayList for this cast; updateCalls ignores it and redraws from the
        // shared calls list.
        if (adapter != null)
            adapter.updateCalls((ArrayList) list);
    }

    /**
     * The list shows this view when the adapter has no rows; its top padding comes from the px_111
     * dimension.
     */
    private View createEmptyView() {
        CommonEmptyView emptyView = new CommonEmptyView.Builder(getContext())
                .image(R.drawable.no_contact)
                .title("最近没有任何人联系").build();
        emptyView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.px_111), 0, 0);
        return emptyView;
    }

    private String getResString(int id) {
        return RelationshipApp.getInstance().getString(id);
    }

    /**
     * Returns "" for a null or empty name, otherwise the first char as a string; for example,
     * "Wang" gives "W".
     */
    private String firstChar(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.charAt(0) + "";
    }

    /**
     * Same login-based visibility switch as applyVisibility, but without the listView null check
     * and without a reload. The superclass onResume runs last, after the views are set.
     */
    static final void applyResumeState(LatestDialFragment fragment, JoinPoint joinPoint) {
        if (PhoneNumberManager.getInstance().isLogin()) {
            fragment.listView.setVisibility(View.VISIBLE);
            fragment.countText.setVisibility(View.VISIBLE);
            if (fragment.emptyView != null) {
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            fragment.listView.setVisibility(View.GONE);
            fragment.countText.setVisibility(View.GONE);
            if (fragment.emptyView == null) {
                fragment.emptyView = (CommonEmptyView) fragment.noLoginStub.inflate();
                fragment.emptyView.setImage(R.drawable.chat_focus)
                        .setDesc("登录查看最近通话信息\n不要错过任何商机")
                        .setButton("去登录")
                        .setStyle(2)
                        .setOnButtonClickListener(LatestDialFragment$$Lambda$2.create(fragment));
            }
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        // Uses superOnResume rather than onResume, because calling the overridden onResume would
        // go back through aroundExecution into this method again.
        fragment.superOnResume();
    }

    @Override
    public void onResume() {
        //经切面执行，实际逻辑在 applyResumeState
        JoinPoint joinPoint = Factory.makeJP(resumePoint, this, this);
        EventHandler handler = EventHandler.aspectOf();
        Object[] args = {this, joinPoint};
        handler.aroundExecution(new LatestDialFragment$AjcClosure5(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Target of the prompt built in applyResumeState; it does the same as onLoginButtonClick.
     */
    static void onResumeLoginButtonClick(LatestDialFragment fragment, View view) {
        StatServiceUtil.trackEvent("new_call_go_login", "", "", null, null);
        PhoneNumberManager.getInstance().goLogin("", fragment.getAttachActivity());
    }


    /**
     * Adapter over the fragment's calls list. Row taps go to a new
     * LatestDialFragment$MyClinetListAdapter$1 created on each bind. Avatar and evaluate taps come
     * to this adapter's onClick, which reaches handleClick through two aroundClick passes.
     */
    class MyClinetListAdapter extends BaseAdapter implements View.OnClickListener {
        private static JoinPoint.StaticPart clickPoint = null;
        public List<MyNewCall> calls;
        /**
         * Holder of the row bound last; getView overwrites it on every call.
         */
        private ViewHolder holder;
        /**
         * Formats call_time as month, day, hour and minute.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat(
                "MM月dd日 HH:mm");

        static {
            initPoints();
        }

        private static void initPoints() {
            Factory factory = new Factory("LatestDialFragment.java", MyClinetListAdapter.class);
            clickPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment$MyClinetListAdapter",
                    "android.view.View", "v", "", "void"), 230);
        }

        public MyClinetListAdapter(List<MyNewCall> list) {
            this.calls = list;
        }

        /**
         * The view's tag is the row's MyNewCall, set by getView. Only the avatar and evaluate ids
         * do anything, and other ids fall through. With a null tag, an avatar tap shows a toast
         * and an evaluate tap does nothing.
         */
        static final void handleClick(MyClinetListAdapter adapter, View v, JoinPoint joinPoint) {
            MyNewCall call = (MyNewCall) v.getTag();
            if ((RelationshipApp.getInstance().getPrefrences() != null ? RelationshipApp.getInstance().getPrefrences() : null) == null) {
                adapter.outerFragment().getAttachActivity();
            }
            switch (v.getId()) {

                case R.id.iv_avatar:
                    StatServiceUtil.trackEvent("new_call_list_others", "function", "to_user_card");
                    // customer_id is turned into text and parsed back into a long; for example, 42
                    // becomes 42L.
                    if (call != null)
                        PluginWorkHelper.showUserCard(Long.parseLong("" + call.customer_id), adapter.outerFragment().getPageTitle());
                    else ToastUtil.show(RelationshipApp.getInstance().getString(R.string.none_use_des));
                    break;
                case R.id.tv_evaluate:
                    StatServiceUtil.trackEvent("new_call_list_others", "function", "to_evaluate");
                    if (call != null)
                        PluginWorkHelper.jump(call.evaluate_url);
                    break;

            }

        }

        /**
         * Middle stage of the click chain: aroundClick runs AjcClosure3, which calls this to hand
         * handleClick to aroundClick.
         */
        static final void dispatchClick(MyClinetListAdapter adapter, View v, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.aspectOf();
            // The order adapter, view, JoinPoint must match the indices that
            // LatestDialFragment$MyClinetListAdapter$AjcClosure1.run reads.
            Object[] args = {adapter, v, joinPoint};
            handler.aroundClick(new LatestDialFragment$MyClinetListAdapter$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        }

        @Override
        public void onClick(View v) {
            //经切面执行，实际逻辑在 handleClick
            try {
                JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
                EventHandler handler = EventHandler.aspectOf();
                Object[] args = {this, v, joinPoint};
                handler.aroundClick(new LatestDialFragment$MyClinetListAdapter$AjcClosure3(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows its empty view.
            return calls == null ? 0 : calls.size();
        }

        @Override
        public Object getItem(int position) {
            // There is no bounds check, so position must be below getCount.
            return calls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyNewCall call = calls.get(position);
            // New rows are inflated with their child views cached in a ViewHolder stored as the
            // row tag; recycled rows reuse that holder.
            if (convertView == null) {
                convertView = RelationshipApp.getInstance().getLayoutInflater().inflate(
                        R.layout.my_client_list_item_3, null);
                holder = new ViewHolder();
                holder.avatar = (FirstNameImageView) convertView.findViewById(R.id.iv_avatar);
                holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_status);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.status = (TextView) convertView.findViewById(R.id.tv_status);
                holder.evaluate = (TextView) convertView.findViewById(R.id.tv_evaluate);
                holder.evaluated = (TextView) convertView.findViewById(R.id.tv_evaluated);
                holder.reason = (TextView) convertView.findViewById(R.id.tv_reason);
                holder.userType = (UserTypeViewV5) convertView.findViewById(R.id.view_user_type);
                holder.privilegeTag = (UserTypeViewV5) convertView.findViewById(R.id.user_privilege_tag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The tags are set on every bind; otherwise a recycled row would still carry the
            // previous row's call into handleClick.
            holder.evaluate.setTag(call);
            holder.avatar.setTag(call);
            convertView.setOnClickListener(new LatestDialFragment$MyClinetListAdapter$1(this, call));
            // Without an avatar URL, the view draws from the client name instead of loading an
            // image.
            if (TextUtils.isEmpty(call.client_avatar)) {
                //客户未上传头像时显示名字
                holder.avatar.setFirstName(call.client_name);
            } else {
                ImageLoadManager.loadAvatar(LatestDialFragment.this,call.client_avatar, holder.avatar);
            }
            holder.name.setText(call.client_name);
            holder.time.setText(dateFormat.format(new Date(call.call_time)));
            holder.reason.setText(call.call_reason);
            Drawable callIcon;

            // Statuses 1 and 4 show the status text. Statuses 1 and 2 use call_in_small, while 3
            // and 4 use call_out_small. Any other value hides the text and clears the icon. For
            // example, status 4 shows the text with call_out_small.
            switch (call.call_status) {
                case 1:
                    holder.status.setVisibility(View.VISIBLE);
                    callIcon = holder.name.getContext().getResources().getDrawable(R.drawable.call_in_small);
                    break;
                case 2:
                    holder.status.setVisibility(View.GONE);
                    callIcon = holder.name.getContext().getResources().getDrawable(R.drawable.call_in_small);
                    break;
                case 3:
                    holder.status.setVisibility(View.GONE);
                    callIcon = holder.name.getContext().getResources().getDrawable(R.drawable.call_out_small);
                    break;
                case 4:
                    holder.status.setVisibility(View.VISIBLE);
                    callIcon = holder.name.getContext().getResources().getDrawable(R.drawable.call_out_small);
                    break;
                default:
                    holder.status.setVisibility(View.GONE);
                    callIcon = null;
                    break;
            }

            StringBuilder sb = new StringBuilder();

            // Joins the cert tags with commas, so {"A","B"} gives "A,B"; null tags give an empty
            // string.
            if (call.user_cert_tags != null) {
                for (int i = 0; i < call.user_cert_tags.length; i++) {
                    sb.append(call.user_cert_tags[i]);
                    if (i != call.user_cert_tags.length - 1) {
                        sb.append(",");
                    }
                }
            }

            holder.userType.setInfo(sb.toString(), 1, call.customer_id);

            // Only the first privilege tag is shown; with none, the tag view is hidden.
            if (call.user_privilege_tags != null && call.user_privilege_tags.length > 0) {
                holder.privilegeTag.setInfo(String.valueOf(call.user_privilege_tags[0]), 5, 0);
                holder.privilegeTag.setVisibility(View.VISIBLE);
            } else {
                holder.privilegeTag.setVisibility(View.GONE);
            }
            holder.statusIcon.setImageDrawable(callIcon);
            holder.avatar.setOnClickListener(this);
            // An evaluate_status of 0 or 1 shows the plain evaluated label; any other value shows
            // the tappable evaluate view. Both show evaluate_txt.
            if (call.evaluate_status == 0 || call.evaluate_status == 1) {
                holder.evaluate.setVisibility(View.GONE);
                holder.evaluated.setVisibility(View.VISIBLE);
                holder.evaluated.setText(call.evaluate_txt);
            } else {
                holder.evaluate.setVisibility(View.VISIBLE);
                holder.evaluated.setVisibility(View.GONE);
                holder.evaluate.setText(call.evaluate_txt);
            }
            holder.evaluate.setOnClickListener(this);
            return convertView;
        }

        public void updateCalls(ArrayList<MyNewCall> list) {
            //与外层共用同一个列表，只需刷新
            notifyDataSetChanged();
        }

        /**
         * Rethrows any Throwable unwrapped and never returns; the return type only lets onClick
         * write throw sneakyThrow(...).
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Lets the static handleClick reach the enclosing fragment, which a static method cannot
         * name as LatestDialFragment.this.
         */
        private LatestDialFragment outerFragment() {
            return LatestDialFragment.this;
        }


        private class ViewHolder {
            FirstNameImageView avatar;
            ImageView statusIcon;
            TextView name;
            TextView evaluate, evaluated, reason, time;
            TextView status;
            UserTypeViewV5 userType;

            UserTypeViewV5 privilegeTag;
        }

    }

    /**
     * Lets the static applyVisibility run the superclass version; calling setUserVisibleHint on
     * the fragment would re-enter aroundExecution and recurse.
     */
    private void superSetUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void superOnResume() {
        super.onResume();
    }
}
