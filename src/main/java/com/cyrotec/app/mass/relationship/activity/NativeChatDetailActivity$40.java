/*
 * Receives a Boolean event result and first drops addPhoneBookSubscription. It then copies the
 * result into the activity's inPhoneBook and posts NativeChatDetailActivity$40$1 to the UI thread
 * to refresh the tip. It mirrors NativeChatDetailActivity$39, except that the flag is stored
 * without negation and after, not before, the unsubscribe step.
 */
package com.cyrotec.app.mass.relationship.activity;

import com.cyrotec.app.fetchers.api.EventHandler;
import com.cyrotec.app.mass.pluginConnector.SimpleEventCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class NativeChatDetailActivity$40 extends SimpleEventCallback<Boolean> {


         NativeChatDetailActivity$40(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }

        @Override
        public void onEvent(Boolean result) {
            try {
                activity.addPhoneBookSubscription.unsubscribe();
                // Cleared only if unsubscribe returns; a throw, including one from a null field,
                // leaves the reference set.
                activity.addPhoneBookSubscription = null;
            }catch (Throwable t){
                // The failure goes to EventHandler.handleException through a catch-clause join
                // point and does not stop the flag update below.
                JoinPoint joinPoint = Factory.makeJP(catchJoinPoint, this, null, t);
                EventHandler.getInstance().handleException(joinPoint);
            }

            activity.inPhoneBook = result;
            // The flag is written before posting, so the Runnable sees this result.
            activity.runOnUiThread(new NativeChatDetailActivity$40$1(this));
        }


        private static JoinPoint.StaticPart catchJoinPoint = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$40.class);
            // Catch-clause description used for the join point above.
            catchJoinPoint = factory.makeSJP("exception-handler", factory.makeCatchClauseSig("com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$40", "java.lang.Throwable", "<missing>"), 2005);
        }
}
