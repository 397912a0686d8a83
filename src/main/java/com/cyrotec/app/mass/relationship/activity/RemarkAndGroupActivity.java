/*
 * Shows and edits one customer's remark and description, with the customer's id and display name
 * taken from the starting intent. The lifecycle calls onCreate and onBackPressed do no work
 * themselves: each builds a join point from a static part made in the static block and passes a
 * closure to EventHandler's aroundExecution advice. The static bodies hold the real steps and
 * reach the superclass through the private callSuper helpers. onCreate looks the customer up in
 * the phone book, shows a progress dialog and requests CheckCollectSupplyShopRequest, whose answer
 * goes to $7. Back compares the inputs with savedAlias and savedDescription before leaving.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipActivity;
import com.cyrotec.app.mass.relationship.api.NativeChatApi;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.controller.MyPhoneBookController;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Remark page of one user, opened by PluginWorkHelper.goRemarkAndGroupPageForResult (extras customer_id, name).
 * Loads the stored remark and description; the save button is the title bar's right button ($6).
 */
public class RemarkAndGroupActivity extends RelationshipActivity {
    /**
     * Join point signatures for onCreate and onBackPressed, set once in the static block and then
     * used by every call to build its join point.
     */
    private static JoinPoint.StaticPart onCreatePoint = null;
    private static JoinPoint.StaticPart onBackPressedPoint = null;

    /** Told after each saved remark. */
    public static RemarkChangedListener remarkChangedListener;

    EditText remarkInput, descriptionInput;
    String alias, description;
    /** The remark and description as the server has them; back asks first while the inputs differ. */
    String savedAlias = "", savedDescription = "";
    /**
     * The id from the customer_id extra; it is 0 when the extra is missing.
     */
    int customerId;
    /** The user's phone book entry; null when the user is not in the phone book. */
    YmtContacts phoneBookContact;

    public interface RemarkChangedListener {
        void onRemarkChanged();
    }

    static {
        Factory factory = new Factory("RemarkAndGroupActivity.java", RemarkAndGroupActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 60);
        onBackPressedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBackPressed",
                "com.cyrotec.app.mass.relationship.activity.RemarkAndGroupActivity", "", "", "", "void"), 355);
    }

    static final void onCreateBody(RemarkAndGroupActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.callSuperOnCreate(bundle);
        activity.setContentView(R.layout.activity_remark_and_group);
        // The rest of this body and the save button's $6 listener read this id, so it is set
        // first.
        activity.customerId = activity.getIntent().getIntExtra("customer_id", 0);
        activity.setTitleText(activity.getIntent().getStringExtra("name"));
        activity.remarkInput = (EditText) activity.findViewById(R.id.et_remark);
        activity.descriptionInput = (EditText) activity.findViewById(R.id.et_description);
        activity.getRightBtn().setText("保存");
        activity.getRightBtn().setOnClickListener(new RemarkAndGroupActivity$6(activity));
        // The result is dereferenced without a null check, so getContactById must return an
        // object; an entry whose customer_id is 0 counts as "not in the phone book".
        YmtContacts contact = MyPhoneBookController.getInstance().getContactById(activity.customerId);
        activity.phoneBookContact = contact.customer_id != 0 ? contact : null;
        // The progress dialog is shown before the request is sent; the request carries the
        // customer id and a null second argument, and its answer goes to $7.
        activity.showProgressDialog();
        activity.api.fetch(new NativeChatApi.CheckCollectSupplyShopRequest(activity.customerId, null),
                new RemarkAndGroupActivity$7(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
        EventHandler.aspectOf().aroundExecution(new RemarkAndGroupActivity$AjcClosure1(
                new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /** Back: leaves at once when nothing is unsaved, else asks to stay ($9) or leave ($8). */
    static final void advisedMethodBody(RemarkAndGroupActivity activity, JoinPoint joinPoint) {
        // Both inputs are trimmed before they are compared. With savedAlias "Li", an input of " Li
        // " counts as unchanged. Whitespace alone on a page whose saved values are empty also
        // counts as unchanged.
        if (activity.remarkInput.getText().toString().trim().equals(activity.savedAlias)
                && activity.descriptionInput.getText().toString().trim().equals(activity.savedDescription)) {
            // Calls the superclass back handling through the helper, because a static body cannot
            // call super directly.
            activity.callSuperOnBackPressed();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.remark_unsaved_title)
                .setMessage(R.string.remark_unsaved_tips)
                .setNegativeButton(R.string.cancel, new RemarkAndGroupActivity$9(activity))
                .setPositiveButton("确定", new RemarkAndGroupActivity$8(activity))
                .create().show();
    }

    @Override
    public void onBackPressed() {
        JoinPoint joinPoint = Factory.makeJP(onBackPressedPoint, this, this);
        EventHandler.aspectOf().aroundExecution(new RemarkAndGroupActivity$AjcClosure3(
                new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * These private helpers let the static bodies call the superclass versions of the methods they
     * replace.
     */
    private void callSuperOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
