// Stand-in for the host app's phone number manager: sign-in state (a verified phone), the way to the SMS sign-in page, and the captcha countdown that outlives the page.
package com.cyrotec.app.mass.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.cyrotec.app.mass.interfaces.ICountDownUI;
import com.cyrotec.app.mass.pluginConnector.interfaces.IPhoneNumberManager;
import com.cyrotec.app.util.ToastUtil;

import java.lang.ref.WeakReference;

public class PhoneNumberManager implements IPhoneNumberManager {

    /** The plug-in's SMS verification page, where one signs in. */
    private static final String SMS_VERIFY_PAGE = "com.cyrotec.app.mass.relationship.activity.SmsVerifyActivity";

    private static final PhoneNumberManager instance = new PhoneNumberManager();

    private String currentNumber = "";
    private String captcha;
    private String seqNo;
    private int countDownNumber;
    private CountDownTimer timer;
    private WeakReference<ICountDownUI> countDownUI;

    public static PhoneNumberManager getInstance() {
        return instance;
    }

    /** Signed in (SMS verification binds the phone): uid > 0. */
    public boolean isLogin() {
        return HostAccount.uid() > 0;
    }

    /** Opens the SMS sign-in page. */
    public void goLogin(String source, Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, SMS_VERIFY_PAGE);
        activity.startActivity(intent);
    }

    public String getPhoneNumber() {
        return HostAccount.prefs().getString(HostAccount.PHONE, "");
    }

    @Override
    public void setVerifiedPhoneNumber(String number) {
        HostAccount.prefs().edit()
                .putString(HostAccount.VERIFIED_PHONE, number)
                .putString(HostAccount.PHONE, number)
                .commit();
    }

    @Override
    public boolean validatePhoneNumber(String number) {
        if (number != null && number.matches("1[3-9]\\d{9}")) {
            return true;
        }
        ToastUtil.showInCenter("请输入正确的手机号");
        return false;
    }

    @Override
    public String getCurrentNumber() {
        return currentNumber;
    }

    @Override
    public void setCurrentNumber(String number) {
        currentNumber = number;
    }

    @Override
    public synchronized int getCountDownNumber() {
        return countDownNumber;
    }

    @Override
    public synchronized void countDownVerification(int seconds, ICountDownUI ui) {
        if (timer != null) {
            timer.cancel();
        }
        countDownUI = new WeakReference<>(ui);
        countDownNumber = seconds;
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                synchronized (PhoneNumberManager.this) {
                    countDownNumber = (int) ((millisUntilFinished + 999) / 1000);
                }
                ICountDownUI current = countDownUI.get();
                if (current != null) {
                    current.onTickCountingDown(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                synchronized (PhoneNumberManager.this) {
                    countDownNumber = 0;
                    timer = null;
                }
                ICountDownUI current = countDownUI.get();
                if (current != null) {
                    current.onFinishCountingDown();
                }
            }
        };
        timer.start();
    }

    @Override
    public synchronized void cancelCountDwon() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        countDownNumber = 0;
    }

    @Override
    public String getCaptcha() {
        return captcha;
    }

    @Override
    public void clearCaptcha() {
        captcha = null;
    }

    @Override
    public String getSeqNo() {
        return seqNo;
    }

    @Override
    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }
}
