/*
 * Around-advice closure for onResume: run reads the activity and join point from state slots 0 and
 * 1 and calls resumeAndLoad, returning null.
 */
package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyRecommendUserListActivity$AjcClosure3 extends AroundClosure {
   public DailyRecommendUserListActivity$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      DailyRecommendUserListActivity.resumeAndLoad((DailyRecommendUserListActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
