/*
 * Around-advice closure for the onCreate of DailyRecommendUserListActivity: run unpacks the
 * activity, bundle and join point from its state array and calls setupPage, returning null.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyRecommendUserListActivity$AjcClosure1 extends AroundClosure {
   public DailyRecommendUserListActivity$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      DailyRecommendUserListActivity.setupPage((DailyRecommendUserListActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
