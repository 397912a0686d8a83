/*
 * Receives a Boolean event result and stores its negation in the activity's inPhoneBook flag. It
 * then drops removePhoneBookSubscription and posts NativeChatDetailActivity$39$1 to the UI thread
 * to refresh the tip. Only the view work is moved to the UI thread; the flag and subscription are
 * changed on whatever thread delivers the event.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class NativeChatDetailActivity$39 extends SimpleEventCallback<Boolean> {


         NativeChatDetailActivity$39(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void onEvent(Boolean result) {
            // A null result throws NullPointerException on unboxing here, before anything else
            // runs.
            activity.inPhoneBook = !result;

            try {
                activity.removePhoneBookSubscription.unsubscribe();
                // Cleared only after unsubscribe returns. If unsubscribe throws, including on a
                // null field, the reference is left as it was.
                activity.removePhoneBookSubscription = null;
            }catch (Throwable t){
                // The failure is reported to EventHandler.handleException through a catch-clause
                // join point instead of propagating, so the UI update below still runs.
                JoinPoint joinPoint = Factory.makeJP(catchJoinPoint, this, null, t);
                EventHandler.getInstance().handleException(joinPoint);
            }

            // inPhoneBook is already set, so the Runnable reads the new value.
            activity.runOnUiThread(new NativeChatDetailActivity$39$1(this));
        }


        private static JoinPoint.StaticPart catchJoinPoint = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$39.class);
            // Describes the catch clause above for the join point built when unsubscribing fails.
            catchJoinPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$39", "java.lang.Throwable", "<missing>"), 1977);
        }
}
