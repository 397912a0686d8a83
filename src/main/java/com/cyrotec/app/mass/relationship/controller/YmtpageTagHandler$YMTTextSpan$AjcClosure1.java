/*
 * AspectJ around-closure that, when run, unpacks its state array as span, view and join point and
 * calls YMTTextSpan.openPage. dispatchClick creates it and passes it to EventHandler.aroundClick.
 */
package com.cyrotec.app.mass.relationship.controller;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YmtpageTagHandler$YMTTextSpan$AjcClosure1 extends AroundClosure {
    public YmtpageTagHandler$YMTTextSpan$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        YmtpageTagHandler.YMTTextSpan.openPage((YmtpageTagHandler.YMTTextSpan) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
