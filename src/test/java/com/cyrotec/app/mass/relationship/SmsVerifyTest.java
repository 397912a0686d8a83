/*
 * Robolectric tests of the SMS verification page. Asking for a captcha first checks the typed
 * number, then sends a text whose six-digit code lands in the SMS inbox, and locks the button in a
 * countdown. Verifying rejects a wrong code, and with the right one it finishes the page with a
 * result, stores the account and broadcasts a login. The countdown and the number outlive the
 * page, so a reopened page shows them and setUp cancels the countdown before each test.
 */
package com.cyrotec.app.mass.relationship;

import static com.cyrotec.app.mass.relationship.RelationshipAppTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrotec.app.mass.manager.HostAccount;
import com.cyrotec.app.mass.manager.PhoneNumberManager;
import com.cyrotec.app.mass.relationship.activity.SmsVerifyActivity;
import com.cyrotec.app.server.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class SmsVerifyTest {

    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        AppServer.reset();
        // Without this, a countdown left running by an earlier test would keep the button locked
        // here.
        PhoneNumberManager.getInstance().cancelCountDwon();
    }

    private static Activity open(String phone) {
        Context context = RuntimeEnvironment.getApplication();
        // setup() takes the page through create, start and resume so its views can be clicked; the
        // tests pass an empty string or null to open it with no number.
        return Robolectric.buildActivity(SmsVerifyActivity.class, SmsVerifyActivity.getIntent2Me(context, phone))
                .setup().get();
    }

    /** Asks for a captcha and lets the text reach the phone (a second later). */
    private static void askCaptcha(Activity page) throws InterruptedException {
        page.findViewById(R.id.btn_get_captcha).performClick();
        TextView hint = page.findViewById(R.id.tv_sms_verify_hint);
        await(() -> hint.getText().length() > 0);
        // Idling the main looper one second runs what was posted for that second, which is how the
        // text reaches the inbox that codeInInbox reads.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The code in the newest text of the phone's inbox, read as the user would. */
    private static String codeInInbox() {
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://sms/inbox"), null, null, null, null);
        // The first row is taken as the newest text and column 0 as its body; with an empty inbox
        // moveToFirst is false and reading the row fails.
        cursor.moveToFirst();
        Matcher matcher = Pattern.compile("\\d{6}").matcher(cursor.getString(0));
        cursor.close();
        // find() takes the first run of six digits, so a body like "code 482913, valid 5 minutes"
        // gives 482913; group() throws if there is none.
        matcher.find();
        return matcher.group();
    }

    @Test
    public void getCaptchaChecksNumberSendsAndCountsDown() throws Exception {
        Activity page = open("");
        Button button = page.findViewById(R.id.btn_get_captcha);
        button.performClick();
        // An empty number and a five-digit one are each refused with their own toast before
        // anything is sent.
        assertEquals(page.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_phone)).setText("12345");
        button.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) page.findViewById(R.id.et_phone)).setText(PHONE);
        askCaptcha(page);
        assertEquals(page.getString(R.string.re_send_captcha),
                ((TextView) page.findViewById(R.id.tv_sms_verify_hint)).getText().toString());
        assertEquals(6, codeInInbox().length());
        assertFalse(button.isClickable());
        // After the one second askCaptcha idles, the button shows 59, so the count starts at 60
        // and ticks each second; the 60 seconds idled below run it out.
        assertEquals("59", button.getText().toString());

        // The page opened again carries the running countdown on.
        Activity again = open(null);
        Button lockedAgain = again.findViewById(R.id.btn_get_captcha);
        assertFalse(lockedAgain.isClickable());
        assertEquals(PHONE, ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(lockedAgain.isClickable());
        assertEquals(again.getString(R.string.re_send), lockedAgain.getText().toString());
    }

    @Test
    public void verifyRejectsWrongCodeAndSignsInWithRightOne() throws Exception {
        boolean[] loggedIn = {false};
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loggedIn[0] = true;
            }
        }, new IntentFilter("login"));
        Activity page = open(PHONE);
        EditText captcha = page.findViewById(R.id.et_captcha);
        page.findViewById(R.id.btn_verify_captcha).performClick();
        assertEquals(page.getString(R.string.please_click_to_get_captcha), ShadowToast.getTextOfLatestToast());

        askCaptcha(page);
        String code = codeInInbox();
        // Swapping only the first digit gives a code that surely differs: 123456 becomes 223456
        // and 987654 becomes 187654.
        captcha.setText((code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        page.findViewById(R.id.btn_verify_captcha).performClick();
        // The check answers asynchronously, so the toast is awaited before it is asserted.
        await(() -> ShadowToast.getTextOfLatestToast().equals(page.getString(R.string.verify_failure_captcha_wrong)));
        assertEquals(page.getString(R.string.verify_failure_captcha_wrong), ShadowToast.getTextOfLatestToast());

        captcha.setText(code);
        page.findViewById(R.id.btn_verify_captcha).performClick();
        // Success finishes the page; the uid, phone, nickname and tag are then read back from
        // HostAccount's preferences.
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(page).getResultCode());
        assertTrue(org.robolectric.Shadows.shadowOf(page).getResultIntent().getBooleanExtra("key_has_verified", false));
        assertEquals(10001, HostAccount.uid());
        assertEquals(PHONE, HostAccount.prefs().getString(HostAccount.VERIFIED_PHONE, ""));
        assertEquals("李明", HostAccount.prefs().getString(HostAccount.NICKNAME, ""));
        assertEquals(2, HostAccount.prefs().getInt(HostAccount.USER_TAG, 0));
        assertTrue(loggedIn[0]);
    }

    @Test
    public void incomingSmsFillsTheCode() throws Exception {
        Activity page = open(PHONE);
        askCaptcha(page);
        EditText captcha = page.findViewById(R.id.et_captcha);
        // Nothing is typed: the field fills from the incoming text, and this waits for it.
        await(() -> captcha.getText().length() > 0);
        assertEquals(codeInInbox(), captcha.getText().toString());
    }
}
