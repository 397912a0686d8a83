/*
 * Guide page with allow and later buttons: allow calls ContactsUtil.writeYMTPhone and sets
 * RESULT_OK when it returns true, while later just closes the page. onCreate and onClick hand
 * their bodies to EventHandler as closures over static methods that take the activity as a
 * parameter. They use join point static parts built once at class load, and clicks are wrapped
 * twice before reaching the real handler.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.plugin.common.util.ContactsUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 通讯录权限引导页
 */
@PageID(value = "page_contacts_permission_guide")
@PageName(value = "写入通讯录引导页面|写入通讯录引导")
public class ContactsPermissionGuideActivity extends RelationshipActivity implements View.OnClickListener {
    /**
     * Static parts for the onCreate and onClick execution join points, filled once by
     * initJoinPoints in the static initializer before any instance exists.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Both fields are set in initContent and stay null until the aspect runs that body.
     */
    private TextView allowView;//允许
    private TextView laterView;//稍后

    static {
        initJoinPoints();
    }

    // 切面织入所需的方法执行连接点
    private static void initJoinPoints() {
        Factory factory = new Factory("ContactsPermissionGuideActivity.java", ContactsPermissionGuideActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.cyrotec.app.mass.relationship.activity.ContactsPermissionGuideActivity", "android.os.Bundle",
                "bundle", "", "void"), 25);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.cyrotec.app.mass.relationship.activity.ContactsPermissionGuideActivity", "android.view.View", "v",
                "", "void"), 35);
    }

    /**
     * Real onCreate body, static so a closure can call it with the activity as an argument. It
     * runs the superclass onCreate first, through callSuperOnCreate, because a static method
     * cannot use super.
     */
    static final void initContent(ContactsPermissionGuideActivity activity, Bundle bundle, JoinPoint point) {
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.activity_permission_guide);
        activity.allowView = (TextView) activity.findViewById(R.id.tv_allow);
        activity.laterView = (TextView) activity.findViewById(R.id.tv_later);
        activity.allowView.setOnClickListener(activity);
        activity.laterView.setOnClickListener(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // onCreate 主体经切面分发执行
        JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        EventHandler handler = EventHandler.aspectOf();
        Object[] os = {this, bundle, point};
        // The body runs only when EventHandler's aroundExecution invokes the closure, which passes
        // this, the bundle and the join point to initContent.
        handler.aroundExecution(new ContactsPermissionGuideActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Allow always finishes the page, with RESULT_OK only when writeYMTPhone returns true and no
     * result set here otherwise. Later just finishes, and any other id is ignored.
     */
    static final void handleAllowOrLaterClick(ContactsPermissionGuideActivity activity, View view, JoinPoint point) {
        switch (view.getId()) {
            case R.id.tv_allow:
                if (ContactsUtil.writeYMTPhone()) {
                    activity.setResult(RESULT_OK);
                }
                activity.finish();
                break;
            case R.id.tv_later:
                activity.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Second layer: aroundClick wraps the actual handler via AjcClosure3.
     */
    static final void dispatchClick(ContactsPermissionGuideActivity activity, View view, JoinPoint point) {
        EventHandler handler = EventHandler.aspectOf();
        Object[] os = {activity, view, point};
        handler.aroundClick(new ContactsPermissionGuideActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Click path is aroundClick, AjcClosure5, dispatchClick, aroundClick, AjcClosure3,
     * then handleAllowOrLaterClick.
     */
    @Override
    public void onClick(View view) {
        // Any Throwable from the advice chain, checked or not, is rethrown unchanged, so this
        // listener method needs no throws clause.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            EventHandler handler = EventHandler.aspectOf();
            Object[] os = {this, view, point};
            handler.aroundClick(new ContactsPermissionGuideActivity$AjcClosure5(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the original
        // Throwable is thrown. The method never returns; its RuntimeException return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static initContent reach super.onCreate, which static code cannot call directly.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

}
