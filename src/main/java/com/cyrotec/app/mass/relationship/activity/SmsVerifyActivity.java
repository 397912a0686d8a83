/*
 * Runs the SMS-code login screen: the user enters a phone number, asks the server for a code,
 * waits through a countdown, then submits the code to log in. Getting a code disables the button,
 * starts the countdown on the shared phone number manager and registers an observer on the SMS
 * provider. When a text arrives, extractCaptchaInSms scans the inbox off the main thread and fills
 * in the code. The manager holds the countdown, current number, sequence number and stored code
 * across activity instances, so onCreate can resume a wait that is still running. A successful
 * verify saves account data, broadcasts "login" and finishes with RESULT_OK.
 */
package com.cyrotec.app.mass.relationship.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.cyrotec.app.applicaiton.BaseYMTApp;
import com.cyrotec.app.fetchers.DataResponse;
import com.cyrotec.app.fetchers.api.IAPICallback;
import com.cyrotec.app.fetchers.api.IAPIRequest;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.interfaces.ICountDownUI;
import com.cyrotec.app.mass.manager.PushManager;
import com.cyrotec.app.mass.pluginConnector.interfaces.IPhoneNumberManager;
import com.cyrotec.app.mass.pluginConnector.interfaces.IUserAccount;
import com.cyrotec.app.mass.pluginConnector.interfaces.IUserInfoManager;
import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;
import com.cyrotec.app.mass.relationship.api.SmsVerifyApi;
import com.cyrotec.app.mass.relationship.interfaces.ISMSContentObserver;
import com.cyrotec.app.mass.relationship.listener.SmsContentObserver;
import com.cyrotec.app.mass.relationship.view.KeyboardListenRelativeLayout;
import com.cyrotec.app.mass.util.CallPhoneUtil;
import com.cyrotec.app.plugin.common.YmtPluginActivity;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.util.StatServiceUtil;
import com.cyrotec.app.util.ToastUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@PageName("登录|短信验证界面")
public class SmsVerifyActivity extends YmtPluginActivity implements
        View.OnClickListener, ICountDownUI, ISMSContentObserver, KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {

	private EditText et_phone, et_captcha;
	private Button btn_get_captcha;
	private Button btn_verify_captcha; // 提交短信验证码
	private TextView tv_sms_verify_hint;

	private View tv_sms_verify_call_service; // 呼叫服务

	private TextView cb_sms_verify_protocol;
	public static final int REQUEST_CODE_GOTO_EDIT_PROFILE = 11;
	public static final int MAX_WAITING_PERIOD = 60;
	private static final String KEY_PHONE_NO = "phone_no";
	/**
	 * Set only by isInputPhoneValid, and on a successful verify possibly replaced by the server's
	 * number; getCaptcha returns at once while it is still empty.
	 */
	private String phoneNumber;

	private IPhoneNumberManager phoneNumberManager;

	/**
	 * These two fields give the SMS acceptance window in milliseconds, read by the background
	 * scan: with a start of 1,000,000 and a diff of 60,000, only texts dated 1,000,000 to
	 * 1,060,000 are accepted.
	 */
	private long startListeningSmsTime;
	private long validSmsArrivingTimeDiff;


	private SmsContentObserver smsContentObserver;

	private boolean isResending;

	private static final int REQUEST_SET_BEHAVIOR = 11100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sms_verify);

		setTitleText(RelationshipApp.getInstance().getString(R.string.verify_sms));

		phoneNumberManager = RelationshipApp.getInstance().getPhoneNumberManager();

		// A number passed in the intent takes priority over the manager's current number in the
		// countdown branch below.
		String phoneNo = getIntent().getStringExtra(KEY_PHONE_NO);

		et_phone = (EditText) findViewById(R.id.et_phone);
		if (!TextUtils.isEmpty(phoneNo)) {
			et_phone.setText(phoneNo);
			et_phone.setSelection(phoneNo.length());
		}

		et_captcha = (EditText) findViewById(R.id.et_captcha);

		btn_get_captcha = (Button) findViewById(R.id.btn_get_captcha);
		btn_get_captcha.setOnClickListener(this);

		btn_verify_captcha = (Button) findViewById(R.id.btn_verify_captcha);
		btn_verify_captcha.setOnClickListener(this);

		tv_sms_verify_hint = (TextView) findViewById(R.id.tv_sms_verify_hint);

		tv_sms_verify_call_service = findViewById(R.id.tv_sms_verify_call_service);
		tv_sms_verify_call_service.setOnClickListener(this);

		KeyboardListenRelativeLayout rl_sms_verify_root = (KeyboardListenRelativeLayout) findViewById(R.id.rl_sms_verify_root);
		rl_sms_verify_root.setOnKeyboardStateChangedListener(this);

		cb_sms_verify_protocol = (TextView) findViewById(R.id.cb_sms_verify_protocol);
		cb_sms_verify_protocol.setOnClickListener(SmsVerifyActivity.this);
		cb_sms_verify_protocol.setText(Html
				.fromHtml(getString(R.string.ymt_zhuce)));

		smsContentObserver = new SmsContentObserver(this);

		// A positive count means an earlier request's wait is still running, so the button stays
		// disabled and counting continues from the remaining seconds instead of restarting at 60.
		if (phoneNumberManager.getCountDownNumber() > 0) {
			if (TextUtils.isEmpty(phoneNo)) {
				et_phone.setText(phoneNumberManager.getCurrentNumber());
				et_phone.setSelection(phoneNumberManager.getCurrentNumber()
						.length());
			}

			btn_get_captcha
					.setBackgroundResource(R.drawable.btn_disable_grey_bg);
			btn_get_captcha.setClickable(false);

			btn_get_captcha.setTextColor(getResources().getColor(
					R.color.color_999999));

			phoneNumberManager.countDownVerification(
					phoneNumberManager.getCountDownNumber(), this);

			// With no stored code, listening restarts from now for the remaining time, e.g. 42
			// seconds left gives a 42,000 ms window; otherwise the stored code is filled in
			// directly.
			if (TextUtils.isEmpty(phoneNumberManager.getCaptcha())) {
				registerSmsContentObservers(
						new Date().getTime(),
						phoneNumberManager.getCountDownNumber() * 1000);
			} else {
				et_captcha.setText(phoneNumberManager.getCaptcha());
			}
		}
		StatServiceUtil.trackEvent("phone_verify_start");
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The observer is unregistered first so SMS changes no longer call back into this activity
		// once it is gone.
		unregisterSmsContentObservers();
		super.onDestroy();
	}

	/**
	 * Passing true for descendants makes changes under any sms sub-URI, such as the inbox, notify
	 * the observer.
	 */
	private void registerSmsContentObservers(long startListeningSmsTime,
                                             long validSmsArrivingTimeDiff) {

		this.startListeningSmsTime = startListeningSmsTime;
		this.validSmsArrivingTimeDiff = validSmsArrivingTimeDiff;
		Uri uri = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(uri, true,
				smsContentObserver);
	}

	private void unregisterSmsContentObservers() {
		getContentResolver().unregisterContentObserver(smsContentObserver);
	}

	/**
	 * REORDER_TO_FRONT brings an existing instance of this screen forward rather than stacking a
	 * new one.
	 */
	public static Intent getIntent2Me(Context cxt, String phoneNo) {
		Intent i = new Intent();
		i.setClass(cxt, SmsVerifyActivity.class);
		i.putExtra(KEY_PHONE_NO, phoneNo);
		i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_captcha:// 获取验证码
			StatServiceUtil.trackEvent("phone_verify_req");
			hideImm();
			// The check also stores phoneNumber, which getCaptcha needs; without it getCaptcha
			// would return without requesting.
			if (isInputPhoneValid()) {
				getCaptcha();
			}
			break;
		case R.id.btn_verify_captcha:// 提交验证码
			verifyCaptcha();
			break;

		case R.id.cb_sms_verify_protocol: {
			doGoProtocol();
		}
			break;

		case R.id.tv_sms_verify_call_service: {
			CallPhoneUtil.call(SmsVerifyActivity.this, getString(R.string.ymt_service));
		}
			break;

		}
	}

	public void doGoProtocol() {
		String title = RelationshipApp.getInstance().getString(R.string.install_protocol);
		PluginWorkHelper.jumpLocalWebPage("file:///android_asset/ymtapp_install_agreement.html",
				"http://" + BaseYMTApp.getApp().ClientCfg.getApp_domain() + "/agreement", title);
	}

	/**
	 * Cancels the countdown, re-enables the phone field and turns the button into a clickable
	 * re-send button; used after any failed request and when the countdown ends.
	 */
	private void recoverViews() {
		phoneNumberManager.cancelCountDwon();

		et_phone.setEnabled(true);

		btn_get_captcha.setTextColor(getResources().getColor(
				R.color.color_ff7901));
		btn_get_captcha.setBackgroundResource(R.drawable.shape_btn_yollew_stroke);
		btn_get_captcha.setText(R.string.re_send);
		btn_get_captcha.setClickable(true);
	}

	private void getCaptcha() {
		if (TextUtils.isEmpty(phoneNumber)) {
			return;
		}

		phoneNumberManager.setCurrentNumber(phoneNumber);

		// Field and button are disabled before the request goes out, so the number cannot change
		// and a second request cannot start while one is in flight.
		et_phone.setEnabled(false);

		btn_get_captcha.setBackgroundResource(R.drawable.btn_disable_grey_bg);
		btn_get_captcha.setClickable(false);

		btn_get_captcha.setTextColor(getResources()
				.getColor(R.color.color_999999));

		SmsVerifyApi.GetSmsCaptchaRequest req = new SmsVerifyApi.GetSmsCaptchaRequest(
				phoneNumber);
		BaseYMTApp.apiManager.fetch(req, new IAPICallback() {
			@Override
			public void receivedResponse(IAPIRequest request,
					DataResponse response) {

			}

			@Override
			public void completedResponse(IAPIRequest request,
					DataResponse response) {
				// A missing, unsuccessful or empty response is treated like a refused request:
				// toast and restore the views.
				if (response == null || !response.success
						|| response.responseData == null) {
					ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.request_failure));
					recoverViews();
					return;
				}

				SmsVerifyApi.GetSmsCaptchaResponse res = (SmsVerifyApi.GetSmsCaptchaResponse) response.responseData;

				// Status 0 means a code was sent; the sequence number is kept in the manager
				// because the verify request must send it back.
				if (res.getStatus() == 0) {
					phoneNumberManager.setSeqNo(res.getSeqNo());

					if (res.isVoice()) {
						tv_sms_verify_hint.setCompoundDrawablesWithIntrinsicBounds(
								getResources().getDrawable(R.drawable.yuyin_captcha), null, null, null);
						tv_sms_verify_hint.setText(R.string.yuyin_captcha);
					} else {
						tv_sms_verify_hint.setText(R.string.re_send_captcha);
					}

					// The window and the countdown both use 60 seconds, so 60 * 1000 = 60,000 ms
					// of SMS listening matches the visible wait.
					registerSmsContentObservers(new Date().getTime(),
							MAX_WAITING_PERIOD * 1000l);
					phoneNumberManager.countDownVerification(
							MAX_WAITING_PERIOD, SmsVerifyActivity.this);

					isResending = true;
				} else {
					ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.get_captcha_failure));
					recoverViews();
				}
			}
		});
	}

	private void verifyCaptcha() {
		StatServiceUtil.trackEvent("phone_verify");
		if (!isInputPhoneValid()) {
			return;
		}

		// With an empty code the hint depends on the countdown: still running means a code is on
		// its way, zero means none was requested.
		if (TextUtils.isEmpty(et_captcha.getText())) {
			if (phoneNumberManager.getCountDownNumber() > 0) {
				ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.please_input_vcode));
			} else {
				ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.please_click_to_get_captcha));
			}
			return;
		}

		// Clearing the stored code and stopping the observer before submitting keeps a late SMS
		// from changing the field after the user has submitted.
		phoneNumberManager.clearCaptcha();

		unregisterSmsContentObservers();

		// The request carries the typed code, the sequence number from the get-code response, the
		// app's codeManager code and the trimmed phone text.
		final SmsVerifyApi.SmsVerifyRequest verifyRequest = new SmsVerifyApi.SmsVerifyRequest(
				et_captcha.getText().toString(),
				phoneNumberManager.getSeqNo(), BaseYMTApp.getApp().codeManager.getCode(), et_phone.getText().toString().trim());
		showProgressDialog();
		BaseYMTApp.apiManager.fetch(verifyRequest,
				new IAPICallback() {
					@Override
					public void receivedResponse(
							IAPIRequest request,
							DataResponse response) {

					}

					@Override
					public void completedResponse(
							IAPIRequest request,
							DataResponse response) {
						dismissProgressDialog();
						// The response must belong to this exact request; on any failure only the
						// progress dialog is dismissed.
						if (verifyRequest == request
								&& response != null
								&& response.success
								&& response.responseData != null) {
							SmsVerifyApi.SmsVerifyResponse res = (SmsVerifyApi.SmsVerifyResponse) response.responseData;
							if (res.getStatus() == 0) {
								// 以server返回的手机号为准
								if (!TextUtils.isEmpty(res.getMobile())
										&& phoneNumberManager
												.validatePhoneNumber(res
														.getMobile())) {
									// The server's number wins when it passes the same validation
									// as user input.
									phoneNumber = res.getMobile();
								}

								phoneNumberManager
										.setVerifiedPhoneNumber(phoneNumber);

								phoneNumberManager.cancelCountDwon();

								IUserAccount userAccount = BaseYMTApp.getApp().userAccount;
								userAccount.setSid(res.getSid());
								userAccount.setCustomer_id(res.getCustomerId() + "");
								NBSAppAgent.setUserCrashMessage("customer_id", res.getCustomerId() + "");
								userAccount.setChannel(res.getChannel());
								userAccount.save();
								// The user id and session are replaced only when both come back
								// non-empty and a local id exists that differs, e.g. local "a" and
								// server "b"; the account is then saved again and push aliases
								// reset.
								if (!TextUtils.isEmpty(res.getUid()) && !TextUtils.isEmpty(res.getSessionId())
										&& userAccount.getUserId() != null
										&& !userAccount.getUserId().equals(res.getUid())) {
									if (userAccount.resetUserIdAndSessionKey(res.getUid(), res.getSessionId())) {
										userAccount.save();
										//手动reset alias
										PushManager.getInstance().resetPushAliases();
										NBSAppAgent.setUserCrashMessage("app_uid", userAccount.getUserId());
									}
								}

								// A null or empty nickname is stored as "".
								RelationshipApp.getInstance().getUserInfoManager().saveUserNickName(TextUtils.isEmpty(res.getNickname()) ? "" : res.getNickname());
								RelationshipApp.getInstance().getUserInfoManager().saveUserIdentityTag(res.getUserTag());

								// doResult calls finish, but the rest of this callback still runs,
								// so the login broadcast and push alias are set after the result
								// is posted.
								doResult();

								PluginWorkHelper.initDialogAndSequence(null);
								LocalBroadcastManager.getInstance(SmsVerifyActivity.this).sendBroadcast(new Intent("login"));
								PushManager.getInstance().setJpushAlias();
							} else {
								ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.verify_failure_captcha_wrong));
							}
						}
					}
				});
	}

	/**
	 * Writes the current behavior back to the manager, then opens the user info page and returns
	 * true only when no nickname is saved.
	 */
	public boolean checkUserNickname() {
		IUserInfoManager userInfoManager = RelationshipApp.getInstance().getUserInfoManager();
		userInfoManager.setUserBehavior(userInfoManager.getUserBehavior());
		if (TextUtils.isEmpty(userInfoManager.getNickName())) {
			PluginWorkHelper.goWriteUserInfo(true);
			return true;
		}
		return false;
	}

	private void doResult() {
		Intent i = new Intent();
		i.putExtra("key_has_verified", true);
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both handled request codes end the same way: RESULT_OK with key_has_verified set to
		// true.
		if (requestCode == REQUEST_CODE_GOTO_EDIT_PROFILE) {
			Intent i = new Intent();
			i.putExtra("key_has_verified",
					true);
			setResult(RESULT_OK, i);
			finish();
		} else if (requestCode == REQUEST_SET_BEHAVIOR) {
			doResult();
		}
	}

	/**
	 * Empty input gives a toast and false; a number that validates is stored in phoneNumber and
	 * gives true; any other input returns false with no toast here.
	 */
	private boolean isInputPhoneValid() {
		String phone = et_phone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtil.showInCenter(RelationshipApp.getInstance().getString(R.string.please_input_phone));
			return false;
		} else {
			if (RelationshipApp.getInstance().getPhoneNumberManager()
					.validatePhoneNumber(phone)) {
				phoneNumber = phone;
				return true;
			}
		}
		return false;
	}

	@Override
	public void onTickCountingDown(long timeRemaining) {
		// Milliseconds become whole seconds by integer division, e.g. 59,400 shows "59".
		btn_get_captcha.setText((timeRemaining / 1000) + "");
	}

	/**
	 * When the wait runs out, the stored code is dropped and listening stops, so a later text is
	 * no longer read in.
	 */
	@Override
	public void onFinishCountingDown() {
		recoverViews();
		phoneNumberManager.clearCaptcha();
		unregisterSmsContentObservers();
	}

	@Override
	public void extractCaptchaInSms() {
		// The inbox query runs on a background thread; the result goes back to the UI thread
		// through onPostExecute.
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String captcha = null;
				// Newest first: the first text that arrived in the listening window and carries a code.
				Cursor cursor = getContentResolver().query(Uri.parse("content://sms/inbox"),
						new String[]{"body", "date"}, null, null, "date desc");
				// The scan stops at the first match; since rows come newest first, that is the
				// latest accepted text.
				while (cursor != null && captcha == null && cursor.moveToNext()) {
					// Arrival offset is the SMS date minus the listening start: a text dated
					// 1,030,000 with start 1,000,000 gives 30,000, inside a 60,000 window; texts
					// from before the start give negative values and are skipped.
					long arrived = cursor.getLong(1) - startListeningSmsTime;
					// Takes the first run of 4 to 6 digits; "code 1234567" yields "123456", since
					// the match is greedy and stops at six digits.
					Matcher matcher = Pattern.compile("\\d{4,6}").matcher(cursor.getString(0));
					if (arrived >= 0 && arrived <= validSmsArrivingTimeDiff && matcher.find()) {
						captcha = matcher.group();
					}
				}
				if (cursor != null) {
					cursor.close();
				}
				return captcha;
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				autoFillCaptcha(result);
			}
		}.execute();
	}

	/**
	 * 识别出验证码后自动填入
	 */
	private void autoFillCaptcha(String captcha) {
		// A null or empty result changes nothing, and the observer stays registered so a later SMS
		// can try again.
		if (!TextUtils.isEmpty(captcha)) {
			if (et_captcha != null) {
				et_captcha.setText(captcha);
				unregisterSmsContentObservers();
			}
		}
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		// state codes reported by KeyboardListenRelativeLayout
		switch (state) {
		// Only these two states change the call-service link's visibility; any other state leaves
		// it as it is.
		case -3:
			tv_sms_verify_call_service.setVisibility(View.GONE);
			break;
		case -2:
			tv_sms_verify_call_service.setVisibility(View.VISIBLE);
			break;
		}

	}

	@Override
	public void onBackPressed(View view) {
		super.onBackPressed(view);
	}
}
