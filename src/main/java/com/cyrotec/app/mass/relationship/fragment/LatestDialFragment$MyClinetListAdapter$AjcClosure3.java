/*
 * Closure for the adapter's avatar and evaluate clicks. Its run takes the adapter, view and
 * JoinPoint from state and calls dispatchClick, which packs them again for a second aroundClick.
 */
package com.cyrotec.app.mass.relationship.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LatestDialFragment$MyClinetListAdapter$AjcClosure3 extends AroundClosure {
    public LatestDialFragment$MyClinetListAdapter$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LatestDialFragment.MyClinetListAdapter.dispatchClick((LatestDialFragment.MyClinetListAdapter)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
