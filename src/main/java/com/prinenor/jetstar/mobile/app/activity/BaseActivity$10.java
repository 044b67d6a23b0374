/*
 * Click listener that fires the activity's done action, then gives the toolbar navigation button a
 * listener that runs the activity's back handling again.
 */
package com.prinenor.jetstar.mobile.app.activity;

import android.view.View;

public final class BaseActivity$10 implements View.OnClickListener {
	final BaseActivity activity;

	public BaseActivity$10(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.triggerDone();
		activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				activity.handleBack();
			}
		});

	}
}
