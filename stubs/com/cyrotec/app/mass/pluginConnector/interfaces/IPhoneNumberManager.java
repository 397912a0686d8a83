// Stand-in for the host app's phone number interface: the SMS verification state (number, countdown, captcha) and the verified number.
package com.cyrotec.app.mass.pluginConnector.interfaces;

import com.cyrotec.app.mass.interfaces.ICountDownUI;

public interface IPhoneNumberManager {

    /** Seconds left before another captcha may be asked for; 0 when no countdown runs. */
    int getCountDownNumber();

    /** The number a captcha was last asked for. */
    String getCurrentNumber();

    void setCurrentNumber(String number);

    /** Counts down from seconds, reporting each second and the end to ui (the newest ui given). */
    void countDownVerification(int seconds, ICountDownUI ui);

    void cancelCountDwon();

    /** The captcha read from an SMS, or null. */
    String getCaptcha();

    void clearCaptcha();

    /** True for an 11-digit mainland mobile number; any other number toasts that it is wrong. */
    boolean validatePhoneNumber(String number);

    /** The sequence number of the captcha last sent, or null. */
    String getSeqNo();

    void setSeqNo(String seqNo);

    void setVerifiedPhoneNumber(String number);
}
