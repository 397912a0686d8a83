/*
 * Handles a view click through two EventHandler hooks: onClick hands an AjcClosure3 to
 * aroundExecution, and aroundInputClick hands an AjcClosure1 to aroundClick. The chain ends in
 * onInputClick, which sets the window's soft-input mode, hides the function panel if it is open,
 * and schedules a scroll to the bottom. Unlike the dialog listeners it carries only the view, not
 * a which index, so its closures hold three values.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class NativeChatDetailActivity$4 implements View.OnClickListener {


         NativeChatDetailActivity$4(NativeChatDetailActivity nativeChatDetailActivity) {
            this.activity = nativeChatDetailActivity;
        }


        @Override
        public void onClick(View v) {
            try {
                // The join point records this listener as both this and target, plus the clicked
                // view.
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, v, joinPoint};
                // The args order listener, view, joinPoint is what AjcClosure3.run reads back by
                // index.
                handler.aroundExecution(new NativeChatDetailActivity$4$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the handlers is rethrown unchanged.
                throw sneakyThrow(throwable);
            }
        }


        /**
         * Set once during class initialization and reused by every click.
         */
        private static JoinPoint.StaticPart staticPart = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$4.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$4", "android.view.View", "v", "", "void"), 405);
        }

        static final void onInputClick(NativeChatDetailActivity$4 listener, View view, JoinPoint joinPoint) {
            // The mode is set before the panel check, so it changes on every click even when no
            // panel is open.
            listener.activity.getWindow().setSoftInputMode(16);
            // hideFunctionPanel is called only while functionPanelVisible is true.
            if (listener.activity.functionPanelVisible) {
                listener.activity.hideFunctionPanel();
            }
            // The scroll is queued on messageInput 200 ms later instead of running now, so it
            // happens after this method and the panel change have returned.
            listener.activity.messageInput.postDelayed(new NativeChatDetailActivity$4$1(listener), 200);
        }

        static final void aroundInputClick(NativeChatDetailActivity$4 listener, View view, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, view, joinPoint};
            // Uses the same listener, view, joinPoint order that AjcClosure1.run unpacks.
            handler.aroundClick(new NativeChatDetailActivity$4$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        // 不经声明地原样抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast lets the original Throwable propagate unchanged; the return type
            // serves only the throw sneakyThrow(...) form.
            throw (T) thrown;
        }
    }
