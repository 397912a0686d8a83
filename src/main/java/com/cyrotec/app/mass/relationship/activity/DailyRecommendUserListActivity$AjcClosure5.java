/*
 * Around-advice closure for makeData: run reads the activity and join point from state slots 0 and
 * 1 and calls the empty makeDataBody.
 */
package com.cyrotec.app.mass.relationship.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DailyRecommendUserListActivity$AjcClosure5 extends AroundClosure {
   public DailyRecommendUserListActivity$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      DailyRecommendUserListActivity.makeDataBody((DailyRecommendUserListActivity)state[0], (JoinPoint)state[1]);
      return null;
   }
}
