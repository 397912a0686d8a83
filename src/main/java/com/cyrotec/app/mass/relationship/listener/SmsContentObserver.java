/*
 * Forwards every content change it observes to an ISMSContentObserver, which pulls the captcha
 * from the SMS.
 */
package com.cyrotec.app.mass.relationship.listener;

import android.database.ContentObserver;

import com.cyrotec.app.mass.relationship.interfaces.ISMSContentObserver;
import com.cyrotec.app.util.LogUtil;

public class SmsContentObserver extends ContentObserver {

    private ISMSContentObserver observer;

    private static String TAG = "SmsContentObserver";

    public SmsContentObserver(ISMSContentObserver observer) {
        // With no Handler, onChange is not posted to a looper and runs on whichever thread
        // delivers the change.
        super(null);
        this.observer = observer;
    }

    @Override
    public void onChange(boolean selfChange) {
        LogUtil.log(TAG + " onChange");
        // observer must be non-null.
        observer.extractCaptchaInSms();
    }

}
