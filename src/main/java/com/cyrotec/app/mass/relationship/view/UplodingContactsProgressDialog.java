/*
 * Centered dialog of fixed width whose progress bar is animated by a Timer. show starts a task
 * every 40 ms that increments progress. dismiss cancels that timer and resets both progress and
 * the bar to zero. onCreate inflates the layout and binds progressBar.
 */
package com.cyrotec.app.mass.relationship.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.cyrotec.app.mass.relationship.R;
import com.cyrotec.app.mass.relationship.RelationshipApp;

import java.util.Timer;

public class UplodingContactsProgressDialog extends AlertDialog {
	ProgressBar progressBar;
	/**
	 * Counter shared with the timer task, which shows it modulo 300.
	 */
	long progress;;

	public UplodingContactsProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window window = getWindow();
		params.copyFrom(window.getAttributes());
		params.gravity = Gravity.CENTER;
		// The width comes from a dimension resource, while the height wraps the content.
		params.width = RelationshipApp.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.px_678);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		View view = RelationshipApp.getInstance().getLayoutInflater()
				.inflate(R.layout.view_progress_pop_up, null);
		setContentView(view);
		bindViews();
	}

	@Override
	public void show() {
		super.show();
		timer = new Timer();
		// First run after 40 ms and then every 40 ms, so one 300-step cycle takes 12 seconds.
		timer.schedule(new UplodingContactsProgressDialog$1(this), 40, 40);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// timer is null if show was never called.
		if (timer != null) {
			timer.cancel();
			progress = 0;
			progressBar.setProgress(0);
		}
	}

	/**
	 * A new Timer is created on each show.
	 */
	private Timer timer;

	private void bindViews() {
		progressBar = (ProgressBar) findViewById(R.id.pb);
	}

}
