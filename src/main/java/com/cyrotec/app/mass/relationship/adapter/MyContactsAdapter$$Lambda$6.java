/*
 * Listener for the chat button of the confirm dialog shown by callContact when a contact cannot be
 * called. Each click goes through EventHandler.aroundClick twice, via AjcClosure3 and then
 * AjcClosure1, before chatAndDismiss runs. That method records a ymt_chat event, opens
 * NativeChatDetailActivity for the captured contact and then dismisses the dialog.
 */
package com.cyrotec.app.mass.relationship.adapter;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.relationship.apiEntity.YmtContacts;
import com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity;
import com.cyrotec.app.util.StatServiceUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class MyContactsAdapter$$Lambda$6 implements DialogInterface.OnClickListener {
    /**
     * The adapter provides the context used to build and start the intent; the contact is the one
     * callContact was called with.
     */
    private final MyContactsAdapter arg$1;
    private final YmtContacts arg$2;
    /**
     * Built once in the static block and reused for every click on every instance.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        Factory factory = new Factory("<Unknown>", MyContactsAdapter$$Lambda$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.adapter.MyContactsAdapter$$Lambda$6", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 0);
    }

    private MyContactsAdapter$$Lambda$6(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        this.arg$1 = myContactsAdapter;
        this.arg$2 = ymtContacts;
    }

    public static DialogInterface.OnClickListener lambdaFactory$(MyContactsAdapter myContactsAdapter, YmtContacts ymtContacts) {
        return new MyContactsAdapter$$Lambda$6(myContactsAdapter, ymtContacts);
    }

    /**
     * The steps run in a fixed order: the event is tracked first, then the chat activity starts,
     * then the dialog is dismissed. customer_id becomes a string by concatenation, e.g. 42 gives
     * "42", and that string is both the first and last argument to getIntent2Me. The button index
     * and join point are unused.
     */
    static final void chatAndDismiss(MyContactsAdapter$$Lambda$6 myContactsAdapter$$Lambda$6, DialogInterface arg0, int arg1, JoinPoint joinPoint) {
        StatServiceUtil.trackEvent("ymt_chat", "customer_id", "" + myContactsAdapter$$Lambda$6.arg$2.customer_id);
        myContactsAdapter$$Lambda$6.arg$1.context.startActivity(NativeChatDetailActivity
                .getIntent2Me(myContactsAdapter$$Lambda$6.arg$1.context, "" + myContactsAdapter$$Lambda$6.arg$2.customer_id, "0",
                        myContactsAdapter$$Lambda$6.arg$2.name, myContactsAdapter$$Lambda$6.arg$2.user_avatar,
                        "my_phone_book", "" + myContactsAdapter$$Lambda$6.arg$2.customer_id));
        arg0.dismiss();
    }

    /**
     * Second aspect step: the int index is boxed again so that AjcClosure1 can carry it in its
     * Object array.
     */
    static final void handleClickAround(MyContactsAdapter$$Lambda$6 myContactsAdapter$$Lambda$6, DialogInterface arg0, int arg1, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$6$AjcClosure1(new Object[]{myContactsAdapter$$Lambda$6, arg0, Conversions.intObject(arg1), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    // Routes the click through the EventHandler aspect before the body runs.
    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        try {
            // The join point lists this listener as this and target, and the dialog and boxed
            // index as its arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, (Object) arg0, Conversions.intObject(arg1));
            EventHandler.aspectOf().aroundClick(new MyContactsAdapter$$Lambda$6$AjcClosure3(new Object[]{this, arg0, Conversions.intObject(arg1), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged; the return type only lets onClick write a throw
     * statement.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
