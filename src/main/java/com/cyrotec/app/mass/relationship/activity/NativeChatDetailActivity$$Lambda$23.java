/*
 * Click listener that carries one int and routes each click through EventHandler.aroundClick twice
 * before the int and the view reach the activity's access$11800. onClick wraps itself in
 * AjcClosure3, whose run calls onClickAdvice; that wraps the same state in AjcClosure1, whose run
 * calls ajc$inline$0. The shared static part ajc$tjp_0 must exist before any click, which the
 * static block ensures.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class NativeChatDetailActivity$$Lambda$23
    implements View.OnClickListener {

    private NativeChatDetailActivity$$Lambda$23(int i) {
        index = i;
    }


    public static View.OnClickListener create(int i) {
        return new NativeChatDetailActivity$$Lambda$23(i);
    }

    private static void ajc$preClinit() {
        // Describes onClick(View) as a method-execution join point, built once when the class
        // loads and reused for every click.
        Factory factory = new Factory("<Unknown>", NativeChatDetailActivity$$Lambda$23.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.activity.NativeChatDetailActivity$$Lambda$23", "android.view.View", "arg0", "", "void"), 0);
    }

    // The click body itself: hands the captured index and the view to the activity.
    static final void ajc$inline$0(NativeChatDetailActivity$$Lambda$23 listener, View view, JoinPoint joinpoint) {
        NativeChatDetailActivity.access$11800(listener.index, view);
    }

    /**
     * Second layer: re-enters aroundClick with a closure over ajc$inline$0, passing the same
     * listener, view and join point along unchanged.
     */
    static final void onClickAdvice(NativeChatDetailActivity$$Lambda$23 listener, View view, JoinPoint joinpoint) {
        EventHandler eventhandler = EventHandler.getInstance();
        Object aobj[] = {listener, view, joinpoint};
        eventhandler.aroundClick((new NativeChatDetailActivity$$Lambda$23$AjcClosure1(aobj)).linkClosureAndJoinPoint(0x11010));
    }

    @Override
    public void onClick(View view) {
        try {
            // A fresh join point per click ties the static onClick description to this listener
            // and the clicked view.
            JoinPoint joinpoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            EventHandler eventhandler = EventHandler.getInstance();
            Object aobj[] = {this, view, joinpoint};
            eventhandler.aroundClick((new NativeChatDetailActivity$$Lambda$23$AjcClosure3(aobj)).linkClosureAndJoinPoint(0x11010));
        } catch (Throwable thrown) {
            // Catching Throwable lets any failure from aroundClick leave onClick as it is,
            // including checked ones that onClick cannot declare.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This stays null until the static block below runs. The block must stay after this
     * declaration, because static initializers run in textual order and a later null assignment
     * would discard what ajc$preClinit sets.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private final int index;

    static  {
        ajc$preClinit();
    }
}
