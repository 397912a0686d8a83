/*
 * Click listener for a contact row's chat button. onClick builds a join point and hands
 * AjcClosure3 to EventHandler.aroundClick, AjcClosure3 calls handleClickAround, and that hands
 * AjcClosure1 to aroundClick again. Only when AjcClosure1 runs does startChat open the chat, so
 * the body runs only if the aspect proceeds at both levels. The static join point part describing
 * onClick(View) is built once, when the class loads.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MyContactsAdapter$$Lambda$3 implements View.OnClickListener {
    /**
     * The adapter is kept for its context; the contact is the one bound to the row when the
     * listener was made.
     */
    private final MyContactsAdapter arg$1;
    private final YmtContacts arg$2;
    /**
     * Set by the static block below and shared by every click on every instance.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("<Unknown>", MyContactsAdapter$$Lambda$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter$$Lambda$3", "android.view.View", "arg0", "", "void"), 0);
    }

    private MyContactsAdapter$$Lambda$3(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        this.arg$1 = myContactsAdapter;
        this.arg$2 = ymtContacts;
    }

    public static View.OnClickListener lambdaFactory$(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        return new MyContactsAdapter$$Lambda$3(myContactsAdapter, ymtContacts);
    }

    /**
     * Opens the chat from the adapter's context using PluginWorkHelper.resolveChattingIntent;
     * customer_id is made a string by concatenation, so 42 becomes "42", and goes in as both the
     * first and last argument.
     */
    static final void startChat(MyContactsAdapter$$Lambda$3 myContactsAdapter$$Lambda$3, View view, JoinPoint joinPoint) {
        myContactsAdapter$$Lambda$3.arg$1.context.startActivity(PluginWorkHelper.resolveChattingIntent("" + myContactsAdapter$$Lambda$3.arg$2.customer_id, "0",
                myContactsAdapter$$Lambda$3.arg$2.name, myContactsAdapter$$Lambda$3.arg$2.user_avatar, "my_phone_book", "" + myContactsAdapter$$Lambda$3.arg$2.customer_id));
    }

    /**
     * Second aspect step: aroundClick receives the closure that runs startChat.
     */
    static final void handleClickAround(MyContactsAdapter$$Lambda$3 myContactsAdapter$$Lambda$3, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$3$AjcClosure1(new Object[]{myContactsAdapter$$Lambda$3, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Routes the click through the EventHandler aspect before the body runs.
    @Override
    public void onClick(View arg0) {
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as the only argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$3$AjcClosure3(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws any Throwable unchanged, checked or not; the RuntimeException return type only lets
     * callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
