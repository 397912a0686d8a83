/*
 * Holds the fragment and sends each click through two nested EventHandler.aroundClick passes.
 * onClick packs itself, the view and a JoinPoint built from clickPoint into AjcClosure3. When that
 * closure runs, it calls dispatchClick, which repacks the same three values into AjcClosure1, and
 * that closure's run calls handleClick. The static block fills clickPoint when the class loads, so
 * it is set before create can return any instance.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import com.cyrotec.app.fetchers.api.EventHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Listener for the login prompt from applyVisibility. A click passes through aroundClick and
 * aroundClick before reaching onLoginButtonClick.
 */
final class LatestDialFragment$$Lambda$1 implements View.OnClickListener {
    /**
     * Describes execution of onClick(View); Factory.makeJP reads it on every click, so it must be
     * set before the first one.
     */
    private static JoinPoint.StaticPart clickPoint = null;
    private final LatestDialFragment fragment;

    static {
        initPoints();
    }

    private LatestDialFragment$$Lambda$1(LatestDialFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LatestDialFragment fragment) {
        return new LatestDialFragment$$Lambda$1(fragment);
    }

    private static void initPoints() {
        Factory factory = new Factory("<Unknown>", LatestDialFragment$$Lambda$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyrotec.app.mass.relationship.fragment.LatestDialFragment$$Lambda$1", "android.view.View", "arg0", "", "void"), 0);
    }

    /**
     * Passes the view on to onLoginButtonClick with the held fragment; joinPoint is not read.
     */
    static final void handleClick(LatestDialFragment$$Lambda$1 objthis, View v, JoinPoint joinPoint) {
        LatestDialFragment.onLoginButtonClick(objthis.fragment, v);
    }

    /**
     * Run by AjcClosure3 inside aroundClick. It wraps handleClick for aroundClick.
     */
    static final void dispatchClick(LatestDialFragment$$Lambda$1 objthis, View view, JoinPoint joinPoint) {
        EventHandler.aspectOf().aroundClick(new LatestDialFragment$$Lambda$1$AjcClosure1(new Object[]{objthis, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    @Override
    public void onClick(View view) {
        try {
            // this serves as both the this and target of the join point, and the clicked view is
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
            EventHandler.aspectOf().aroundClick(new LatestDialFragment$$Lambda$1$AjcClosure3(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it. It never returns; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
