package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$MyClinetListAdapter$AjcClosure1 extends AroundClosure {
    public LatestDialFragment$MyClinetListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Called by aroundClick with the adapter, the clicked view and the join point, in that
        // order.
        LatestDialFragment.MyClinetListAdapter.handleClick((LatestDialFragment.MyClinetListAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
