/*
 * Callback that receives whether the peer is in the phone book and updates the chat screen it was
 * created with. It unsubscribes and clears the activity's popupPhoneBookSubscription and stores
 * the flag in inPhoneBook. It switches the more popup's contacts entry between an add icon and
 * label and a remove icon and label. The tipView is shown only for a peer who is neither in the
 * phone book nor a special user. An unsubscribe failure is reported to EventHandler as an AspectJ
 * exception join point.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.manager.YmtChatManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NativeChatDetailActivity$32 extends SimpleEventCallback<Boolean> {
    private static JoinPoint.StaticPart exceptionStaticPart = null;
    final NativeChatDetailActivity activity;

    NativeChatDetailActivity$32(NativeChatDetailActivity nativeChatDetailActivity) {
        this.activity = nativeChatDetailActivity;
    }

    @Override
    public void onEvent(Boolean isEmsHas) {
        try {
            // If the subscription is already null, the exception here is caught and reported, and
            // the rest of onEvent still runs.
            this.activity.popupPhoneBookSubscription.unsubscribe();
            this.activity.popupPhoneBookSubscription = null;
        } catch (Throwable e) {
            JoinPoint makeJP = Factory.makeJP(exceptionStaticPart, this, null, e);
            EventHandler.getInstance().handleException(makeJP);
        }
        this.activity.inPhoneBook = isEmsHas;
        // true makes the entry offer removal with the move-out icon; false makes it offer adding
        // with the move-in icon.
        if (this.activity.inPhoneBook) {
            TextView tvDisturb = (TextView) this.activity.morePopup.getContentView().findViewById(R.id.tv_add_to_contacts);
            tvDisturb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.move_out_of_phone_book, 0, 0, 0);
            tvDisturb.setText(RelationshipApp.getInstance().getString(R.string.remove_from_phone_book));
            this.activity.tipView.setVisibility(View.GONE);
        } else {
            TextView tvDisturb = (TextView) this.activity.morePopup.getContentView().findViewById(R.id.tv_add_to_contacts);
            tvDisturb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.move_in_phone_book, 0, 0, 0);
            tvDisturb.setText(RelationshipApp.getInstance().getString(R.string.add_to_phone_book));
            this.activity.tipView.setVisibility(View.VISIBLE);
        }
        // This runs after both branches, so a special user never sees the tip, whatever the
        // phone-book result.
        if (YmtChatManager.getInstance().isSpecialUser(this.activity.peerUid, this.activity.peerType)) {
            this.activity.tipView.setVisibility(View.GONE);
        }

    }

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$32.class);
        // Catch-clause descriptor for the join points built when unsubscribing fails.
        exceptionStaticPart = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$32", "java.lang.Throwable", "<missing>"), 1816);
    }
}
