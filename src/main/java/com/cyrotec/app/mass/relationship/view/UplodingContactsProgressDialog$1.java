/*
 * TimerTask that increments the dialog's shared progress counter and shows it modulo 300 on the
 * bar, so the display wraps to 0 after 299.
 */
package com.cyrotec.app.mass.relationship.view;

import java.util.TimerTask;

class UplodingContactsProgressDialog$1 extends TimerTask {
	final UplodingContactsProgressDialog dialog;

	UplodingContactsProgressDialog$1(
			final UplodingContactsProgressDialog owner) {
		super();
		dialog = owner;
	}

	@Override
	public void run() {
		dialog.progress++;
		dialog.progressBar.setProgress((int)dialog.progress % 300);
	}
}
