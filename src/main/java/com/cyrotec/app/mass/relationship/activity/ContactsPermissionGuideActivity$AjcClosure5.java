/*
 * Outer click closure handed to aroundClick by onClick: run unpacks the activity, view and join
 * point from its state and calls dispatchClick, which adds the second wrap.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactsPermissionGuideActivity$AjcClosure5 extends AroundClosure {
   public ContactsPermissionGuideActivity$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ContactsPermissionGuideActivity.dispatchClick((ContactsPermissionGuideActivity)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
