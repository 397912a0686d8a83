/*
 * Click listener for a whole contact row. onClick passes AjcClosure3 to EventHandler.aroundClick,
 * handleClickAround passes AjcClosure1 to aroundClick again, and AjcClosure1 runs
 * trackAndShowUser. That method logs statistics chosen from the adapter's groupType and searching
 * and then shows the contact's user card. Those two adapter fields are read when the click
 * happens, not when the row was bound.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MyContactsAdapter$1 implements View.OnClickListener {
    /**
     * This is the contact bound to the row when getView created the listener.
     */
    final YmtContacts val$contacts;

    /**
     * The owning adapter, read for groupType and searching at click time.
     */
    final MyContactsAdapter this$0;

    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("MyContactsAdapter.java", MyContactsAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter$1", "android.view.View", "v", "", "void"), 100);
    }

    /**
     * Always logs focus_list_others first, then exactly one my_phone_book event: groupType 0 while
     * searching gives view_contacts_in_search, groupType 0 otherwise gives view_contacts, and any
     * other groupType gives view_contacts_in_group, whatever searching is.
     */
    static final void trackAndShowUser(MyContactsAdapter$1 ajc$this, View v, JoinPoint ajc$tjp_0) {
        StatServiceUtil.trackEvent("focus_list_others", "", "", "", "");
        if (ajc$this.this$0.groupType == 0) {
            if (ajc$this.this$0.searching) {
                StatServiceUtil.trackEvent("my_phone_book", "click", "view_contacts_in_search", "", "" + ajc$this.val$contacts.customer_id);
            } else {
                StatServiceUtil.trackEvent("my_phone_book", "click", "view_contacts", "", "" + ajc$this.val$contacts.customer_id);
            }
        } else {
            StatServiceUtil.trackEvent("my_phone_book", "click", "view_contacts_in_group", "", "" + ajc$this.val$contacts.customer_id);
        }
        // A nonzero customer_id opens the card by id. An id of 0 builds the card from name, desc
        // and mobile and passes "0" as the id string.
        if (ajc$this.val$contacts.customer_id != 0) {
            PluginWorkHelper.showUserCard(ajc$this.val$contacts.customer_id, "我的关注");
        } else {
            PluginWorkHelper.showUserCard(ajc$this.val$contacts.name, ajc$this.val$contacts.desc, ajc$this.val$contacts.mobile, "" + ajc$this.val$contacts.customer_id);
        }
    }

    /**
     * Second aspect step: aroundClick receives the closure that runs trackAndShowUser.
     */
    static final void handleClickAround(MyContactsAdapter$1 ajc$this, View v, JoinPoint ajc$tjp_0) {
        // Second aspect step: the body runs only when the aspect runs this closure.
        EventHandler.aspectOf().aroundClick(new MyContactsAdapter$1$AjcClosure1(new Object[]{ajc$this, v, ajc$tjp_0}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Stores the adapter and the contact that this row's clicks refer to.
     */
    MyContactsAdapter$1(MyContactsAdapter adapter, YmtContacts contacts) {
        super();
        this$0 = adapter;
        val$contacts = contacts;
    }

    // Routes the click through the EventHandler aspect before the body runs.
    @Override
    public void onClick(View v) {
        try {
            // The join point uses this listener as this and target, and the clicked row view as
            // its argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) v);
            EventHandler.aspectOf().aroundClick(new MyContactsAdapter$1$AjcClosure3(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable unchanged; the declared return only lets onClick use a throw
     * statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
