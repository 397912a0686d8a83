/*
 * AspectJ around-closure that, when run, unpacks its state array as span, view and join point and
 * calls YMTTextSpan.dispatchClick. onClick creates it and passes it to
 * EventHandler.aroundExecution.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YmtpageTagHandler$YMTTextSpan$AjcClosure3 extends AroundClosure {
    public YmtpageTagHandler$YMTTextSpan$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        YmtpageTagHandler.YMTTextSpan.dispatchClick((YmtpageTagHandler.YMTTextSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
