/*
 * Click listener that sends a click to the owning activity's back handling.
 */
package com.prinenor.jetstar.mobile.app.activity;

import android.view.View;

public final class BaseActivity$2 implements View.OnClickListener {

	final BaseActivity activity;

	public BaseActivity$2(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.handleBack();
	}
}
