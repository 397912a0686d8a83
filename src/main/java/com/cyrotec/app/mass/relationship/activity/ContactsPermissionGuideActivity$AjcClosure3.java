/*
 * Inner click closure: run takes the activity, the clicked view and the join point from its state
 * array and calls handleAllowOrLaterClick, the real click body.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactsPermissionGuideActivity$AjcClosure3 extends AroundClosure {
   public ContactsPermissionGuideActivity$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ContactsPermissionGuideActivity.handleAllowOrLaterClick((ContactsPermissionGuideActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
