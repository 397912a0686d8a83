/*
 * Click listener for a contact row's phone button. onClick passes AjcClosure3 to
 * EventHandler.aroundClick, which leads to handleClickAround and a second aroundClick with
 * AjcClosure1. That closure calls callContactClick, which hands the captured adapter and contact
 * to MyContactsAdapter.onMoreClick and so to callContact. Nothing happens unless the aspect
 * proceeds at both levels.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class MyContactsAdapter$$Lambda$4 implements View.OnClickListener {
    /**
     * The adapter supplies callContact and its state; the contact is the one bound when the
     * listener was created.
     */
    private final MyContactsAdapter arg$1;
    private final YmtContacts arg$2;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("<Unknown>", MyContactsAdapter$$Lambda$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter$$Lambda$4", "android.view.View", "arg0", "", "void"), 0);
    }

    private MyContactsAdapter$$Lambda$4(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        this.arg$1 = myContactsAdapter;
        this.arg$2 = ymtContacts;
    }

    public static View.OnClickListener lambdaFactory$(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        return new MyContactsAdapter$$Lambda$4(myContactsAdapter, ymtContacts);
    }

    /**
     * The view is forwarded to onMoreClick, which ignores it.
     */
    static final void callContactClick(MyContactsAdapter$$Lambda$4 myContactsAdapter$$Lambda$4, View view, JoinPoint joinPoint) {
        MyContactsAdapter.onMoreClick(myContactsAdapter$$Lambda$4.arg$1, myContactsAdapter$$Lambda$4.arg$2, view);
    }

    /**
     * Second aspect step: aroundClick receives the closure that runs callContactClick.
     */
    static final void handleClickAround(MyContactsAdapter$$Lambda$4 myContactsAdapter$$Lambda$4, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$4$AjcClosure1(new Object[]{myContactsAdapter$$Lambda$4, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Routes the click through the EventHandler aspect before the body runs.
    @Override
    public void onClick(View arg0) {
        try {
            // The join point uses this listener as this and target, and the clicked view as its
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, arg0);
            EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$4$AjcClosure3(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows any Throwable as is; the return type only lets the caller use a throw statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
