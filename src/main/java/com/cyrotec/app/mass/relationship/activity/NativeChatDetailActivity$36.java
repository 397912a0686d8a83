/*
 * Dismisses the dialog on a button click, routed through two EventHandler hooks. onClick builds a
 * join point from the static part set up in the class initializer and hands an AjcClosure3 to
 * aroundExecution. That closure calls aroundDismissDialog, which hands an AjcClosure1 to
 * aroundClick, whose run finally calls dismissDialog. The listener, dialog, boxed which and join
 * point travel in the same order through both closures.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.DialogInterface;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

    class NativeChatDetailActivity$36 implements DialogInterface.OnClickListener {

         NativeChatDetailActivity$36(NativeChatDetailActivity nativeChatDetailActivity) {

            this.activity = nativeChatDetailActivity;

        }


        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, dialog, Conversions.intObject(which));
                EventHandler handler = EventHandler.getInstance();
                Object[] args = {this, dialog, Conversions.intObject(which), joinPoint};
                // Dismissal sits only at the end of this closure chain, so if the handler never
                // runs the closure the dialog stays open.
                handler.aroundExecution(new NativeChatDetailActivity$36$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Rethrows any Throwable unchanged through the generic cast in sneakyThrow.
                throw sneakyThrow(throwable);
            }
        }


        /**
         * Set once by ajc$preClinit during class initialization; every onClick reuses it.
         */
        private static JoinPoint.StaticPart staticPart = null;

        final NativeChatDetailActivity activity;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("NativeChatDetailActivity.java", NativeChatDetailActivity$36.class);
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$36", "android.content.DialogInterface:int", "dialog:which", "", "void"), 1921);
        }

        static final void dismissDialog(NativeChatDetailActivity$36 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            // Dismisses whichever button was pressed; which is not consulted.
            dialog.dismiss();
        }

        static final void aroundDismissDialog(NativeChatDetailActivity$36 listener, DialogInterface dialog, int which, JoinPoint joinPoint) {
            EventHandler handler = EventHandler.getInstance();
            Object[] args = {listener, dialog, Conversions.intObject(which), joinPoint};
            handler.aroundClick(new NativeChatDetailActivity$36$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        }

        // 不经声明地原样抛出受检异常
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The erased cast lets the original Throwable propagate as it is. The RuntimeException
            // return type exists only for the throw sneakyThrow(...) call form.
            throw (T) thrown;
        }
}
