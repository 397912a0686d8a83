/*
 * Callback contract that lets an SMS change trigger captcha extraction.
 */
package com.cyrotec.app.mass.relationship.interfaces;

public interface ISMSContentObserver {

    /**
     * 短信内容变化时调用
     */
    public void extractCaptchaInSms();
}
