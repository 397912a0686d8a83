/*
 * Handles the save button on the remark screen. A click builds an AspectJ join point and passes
 * through two nested EventHandler.aroundClick calls, one for each closure, before it reaches
 * saveRemark; whether the body runs is up to aroundClick. saveRemark reads and trims the inputs
 * and rejects an empty alias. It then picks a request path by whether the contact is already in
 * the phone book, and each path ends in one of the sibling callbacks.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.UserCenterApi;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;
import com.cyrotec.app.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class RemarkAndGroupActivity$6 implements View.OnClickListener {
    /**
     * Static description of onClick, built once when the class loads and shared by every instance.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    final /* synthetic */ RemarkAndGroupActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static part built here describes onClick's signature, and onClick pairs it with the
        // live arguments on each click.
        Factory factory = new Factory("RemarkAndGroupActivity.java", RemarkAndGroupActivity$6.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity$6", "android.view.View", "v", "", "void"), 181);
    }

    RemarkAndGroupActivity$6(RemarkAndGroupActivity activity) {
        this.activity = activity;
    }

    static final void saveRemark(RemarkAndGroupActivity$6 listener, View v, JoinPoint joinPoint) {
        // The trimmed inputs overwrite the activity's alias and description before any check, even
        // when the save is then rejected. For example, "  Ann " becomes "Ann", and a field of only
        // spaces becomes empty.
        listener.activity.alias = listener.activity.remarkInput.getText().toString().trim();
        listener.activity.description = listener.activity.descriptionInput.getText().toString().trim();
        // An empty alias shows a toast and sends nothing, and the progress dialog is never shown.
        if (TextUtils.isEmpty(listener.activity.alias)) {
            ToastUtil.show(RelationshipApp.getInstance().getString(R.string.remark_toast_2));
        } else if (listener.activity.phoneBookContact != null) {
            listener.activity.showProgressDialog();
            listener.activity.api.fetch(new UserCenterApi.SetAliasRequest(listener.activity.customerId, listener.activity.alias, listener.activity.description), new RemarkAndGroupActivity$6$1(listener));
        } else if (!TextUtils.isEmpty("手机联系人")) {
            // Not yet in the phone book: add the contact and save the alias
            listener.activity.showProgressDialog();
            // The add and the alias request run at the same time. Only the add's callback closes
            // the dialog and the screen; the alias callback only warns on a status error.
            MyPhoneBookController.getInstance().addContact(listener.activity.customerId, "", new RemarkAndGroupActivity$6$2(listener));
            listener.activity.api.fetch(new UserCenterApi.SetAliasRequest(listener.activity.customerId, listener.activity.alias, listener.activity.description), new RemarkAndGroupActivity$6$3(listener));
        } else {
            // Alias only, handled by the callback that finishes without returning a result.
            listener.activity.showProgressDialog();
            listener.activity.api.fetch(new UserCenterApi.SetAliasRequest(listener.activity.customerId, listener.activity.alias, listener.activity.description), new RemarkAndGroupActivity$6$4(listener));
        }
    }

    static final void interceptClick(RemarkAndGroupActivity$6 listener, View v, JoinPoint joinPoint) {
        // Inner step of the chain: it wraps the same arguments for saveRemark and hands them to
        // aroundClick again.
        EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$6$AjcClosure1(new Object[]{listener, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View v) {
        try {
            // Pairs the static part with this listener and the clicked view for this one click.
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, v);
            EventHandler.getInstance().aroundClick(new RemarkAndGroupActivity$6$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it lets checked throwables
            // from aroundClick leave onClick unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
