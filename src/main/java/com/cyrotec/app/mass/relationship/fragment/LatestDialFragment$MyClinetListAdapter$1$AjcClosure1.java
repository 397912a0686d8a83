package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$MyClinetListAdapter$1$AjcClosure1 extends AroundClosure {
    public LatestDialFragment$MyClinetListAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Called by aroundClick. It unpacks the row listener, view and join point, then runs
        // handleClick.
        LatestDialFragment$MyClinetListAdapter$1.handleClick((LatestDialFragment$MyClinetListAdapter$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
