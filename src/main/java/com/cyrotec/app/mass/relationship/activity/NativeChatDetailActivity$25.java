/*
 * Callback that receives whether the chat peer is in the phone book and applies the answer to
 * whichever chat screen is in front. It first unsubscribes from the static
 * phoneBookCheckSubscription and clears that field. It then looks up the app's current activity
 * instead of holding a reference, and updates that activity's inPhoneBook flag and tipView. A
 * failure while unsubscribing is reported to EventHandler as an AspectJ exception join point, not
 * thrown.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.activityBase.PageEventActivity;
import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class NativeChatDetailActivity$25 extends SimpleEventCallback<Boolean> {
    private static JoinPoint.StaticPart exceptionStaticPart = null;

    static {
        initStaticParts();
    }
    @Override
    public void onEvent(Boolean inPhoneBook) {
        try {
            // If another path has already cleared the static field, the exception from this call
            // is caught below and reported, and the UI update still runs.
            NativeChatDetailActivity.phoneBookCheckSubscription.unsubscribe();
            NativeChatDetailActivity.phoneBookCheckSubscription = null;
        } catch (Throwable throwable) {
            JoinPoint makeJP = Factory.makeJP(exceptionStaticPart, this, null, throwable);
            EventHandler.getInstance().handleException(makeJP);
        }
        PageEventActivity pageEventActivity = YMTApp.getApp().getCurrentActivity();
        // The result is applied only while a NativeChatDetailActivity is the current activity;
        // otherwise it is dropped.
        if (pageEventActivity instanceof NativeChatDetailActivity) {
            NativeChatDetailActivity nativeChatActivity = (NativeChatDetailActivity) pageEventActivity;
            nativeChatActivity.inPhoneBook = inPhoneBook;
            if (nativeChatActivity.inPhoneBook) {
                // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the tip is shown only when
                // the peer is not in the phone book.
                nativeChatActivity.tipView.setVisibility(8);
            } else {
                nativeChatActivity.tipView.setVisibility(0);
            }


            // This check runs after the phone-book branch, so a special user's tip stays hidden
            // whatever the phone-book result.
            if (YmtChatManager.getInstance().isSpecialUser(nativeChatActivity.peerUid, nativeChatActivity.peerType)) {
                nativeChatActivity.tipView.setVisibility(8);
            }
        }
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$25.class);
        // Builds the static catch-clause descriptor used for the join points created in onEvent.
        exceptionStaticPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$25", "java.lang.Throwable", "<missing>"), 1348);
    }
}
