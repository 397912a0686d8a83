/*
 * Around-advice closure for onCreate: run ignores its argument and unpacks the activity, bundle
 * and join point from the stored state array to call ContactsPermissionGuideActivity.initContent.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContactsPermissionGuideActivity$AjcClosure1 extends AroundClosure {
   public ContactsPermissionGuideActivity$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      ContactsPermissionGuideActivity.initContent((ContactsPermissionGuideActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
