/*
 * Full-screen recording dialog that turns a MediaRecorder's peak amplitude into a volume-level
 * image, switches to a cancel prompt and shows a countdown. updateVolume reposts itself every 100
 * ms through volumeUpdater for as long as recorder is non-null. onStop clears recorder, so the
 * next queued tick does nothing and the loop ends. The views are looked up in onCreate, so the
 * other public methods need the dialog to have been created first.
 */
package com.cyrotec.app.mass.relationship.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.util.LogUtil;

public class VoiceSearchRecordingDialog extends Dialog {

	private TextView tipText;
	private ImageView cancelIcon;
	private ImageView volumeImage;
	private TextView countText;
	private LinearLayout levelLayout;

	private static final int MAX_DURATION = 600;
	/**
	 * Scales the raw peak amplitude down before the decibel conversion.
	 */
	private static final int AMPLITUDE_DIVISOR = 200;
	private static final int VOLUME_REFRESH_DELAY = 100;

	private boolean cancelState = false;
	private int volumeDegree = 0;
	private final Handler handler = new Handler();
	/**
	 * Re-enters updateVolume on the handler; the null check is what breaks the polling loop once
	 * releaseRecorder has run.
	 */
	private Runnable volumeUpdater = new Runnable() {
		public void run() {
			if (recorder != null) {
				updateVolume();
			}
		}
	};

	MediaRecorder recorder;
	private boolean releaseToCancel;

	public VoiceSearchRecordingDialog(Context context, int theme,
									  MediaRecorder recorder) {
		super(context, theme);
		this.recorder = recorder;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dialog_voice_search_recording);

		levelLayout = (LinearLayout) findViewById(R.id.ll_voice_level);
		cancelIcon = (ImageView) findViewById(R.id.iv_to_cancel_recording);
		volumeImage = (ImageView) findViewById(R.id.iv_im_voice_vol);
		countText = (TextView) findViewById(R.id.tv_read_count);
		tipText = (TextView) findViewById(R.id.tv_recording_continue_or_cancel);
	}

	/*
	 * 更新音量
	 */
	public void updateVolume() {
		if (recorder != null) {
			int ratio;
			// getMaxAmplitude returns the peak since the previous call, so each tick measures
			// about the last 100 ms. Example: 20000 / 200 = 100, giving 20 * log10(100) = 40 dB
			// and degree 40 / 6 = 6, which shows im_voice_vol_6.
			ratio = recorder.getMaxAmplitude() / AMPLITUDE_DIVISOR;
			int db = 0;// 分贝
			// A ratio of 0 or 1 (amplitude below 400) stays at 0 dB, which avoids log10(0) and
			// negative values.
			if (ratio > 1) {
				db = (int) (20 * Math.log10(ratio));
			}

			// 每6分贝一个音量等级
			volumeDegree = db / 6;
			LogUtil.log("volumeDegree:" + volumeDegree);
			volumeImage.setVisibility(View.VISIBLE);
			switch (volumeDegree) {
				// A quiet level hides the image rather than showing the lowest bar.
				case 0:
					volumeImage.setVisibility(View.INVISIBLE);
					volumeImage.setImageResource(R.drawable.im_voice_vol_1);
					break;
				case 1:
					volumeImage.setImageResource(R.drawable.im_voice_vol_1);
					break;
				case 2:
					volumeImage.setImageResource(R.drawable.im_voice_vol_2);
					break;
				case 3:
					volumeImage.setImageResource(R.drawable.im_voice_vol_3);
					break;
				case 4:
					volumeImage.setImageResource(R.drawable.im_voice_vol_4);
					break;
				case 5:
					volumeImage.setImageResource(R.drawable.im_voice_vol_5);
					break;
				case 6:
					volumeImage.setImageResource(R.drawable.im_voice_vol_6);
					break;
				case 7:
					volumeImage.setImageResource(R.drawable.im_voice_vol_7);
					break;
				case 8:
					volumeImage.setImageResource(R.drawable.im_voice_vol_8);
					break;
				case 9:
					volumeImage.setImageResource(R.drawable.im_voice_vol_9);
					break;
				// Degrees of 10 and above are clamped to the top image.
				default:
					volumeImage.setImageResource(R.drawable.im_voice_vol_9);
					break;
			}
			// 延迟一段时间调用此方法，保证录音时一直调用
			handler.postDelayed(volumeUpdater, VOLUME_REFRESH_DELAY);

		}
	}

	/**
	 * 切换是否处于取消录音的提示状态
	 */
	public void setCancelState(boolean requestCancel) {
		// Views change only on a real transition, so repeated calls with the same value leave the
		// layout alone.
		if (!cancelState && requestCancel) {
			levelLayout.setVisibility(View.INVISIBLE);
			cancelIcon.setVisibility(View.VISIBLE);
			tipText.setBackgroundResource(R.drawable.bg_im_voice_cancel_bounder);
			countText.setVisibility(View.INVISIBLE);
			tipText.setText(R.string.loose_to_cancel);
		}
		if (cancelState && !requestCancel) {
			levelLayout.setVisibility(View.VISIBLE);
			cancelIcon.setVisibility(View.GONE);
			tipText.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			tipText.setText(R.string.please_talk);

		}
		cancelState = requestCancel;
	}

	/**
	 * Passing false records the flag but leaves the current tip text unchanged.
	 */
	public void setReleaseToCancel(boolean release) {
		releaseToCancel = release;

		if (releaseToCancel) {
			tipText.setText(R.string.release_to_cancle_record);
		}
	}

	@Override
	public void onStop() {
		// The recorder is released before dismissing so that any pending volume tick becomes a
		// no-op.
		releaseRecorder();
		dismiss();
		super.onStop();
	}

	/*
	 * 释放录音资源
	 */
	private void releaseRecorder() {
		// This only drops the reference, which stops the polling; the MediaRecorder itself is not
		// stopped or released here.
		recorder = null;
		levelLayout.setVisibility(View.GONE);
		levelLayout.destroyDrawingCache();
	}

	/**
	 * 显示读秒
	 */
	public void showReadCount(int second) {
		// In the cancel state the number stays hidden and the cancel icon stays shown, so the
		// countdown never hides the cancel prompt.
		if (!cancelState) {
			levelLayout.setVisibility(View.INVISIBLE);
			cancelIcon.setVisibility(View.INVISIBLE);
			countText.setVisibility(View.VISIBLE);
			countText.setText("" + second);
		} else {
			levelLayout.setVisibility(View.INVISIBLE);
			cancelIcon.setVisibility(View.VISIBLE);
			countText.setVisibility(View.INVISIBLE);
		}
	}
}
