/*
 * Header bar for the web flow, with back, refresh and close buttons and two progress bars. Each
 * constructor inflates view_dot_rez_header into this layout, binds the views and registers on the
 * event bus, so clear must be called to unregister it. Callers supply click listeners through the
 * setters, and a ToggleEvent enables or disables back. setProgress switches between the refresh
 * button and the loading indicators.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EventBusHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToggleEvent;

public class DotRezHeader extends FrameLayout {

	/**
	 * The progress value that marks loading as done; any other value shows the loading state.
	 */
	private static final int PROGRESS_FINISHED = 100;

	@BindView(R.id.back) ImageButton backButton;
	@BindView(R.id.refresh) ImageButton refreshButton;
	@BindView(R.id.close) ImageButton closeButton;
	@BindView(R.id.refreshing_bar) ProgressBar refreshingBar;
	@BindView(R.id.dotrez_load_progress) ProgressBar dotrezLoadProgress;

	public DotRezHeader(Context context) {
		super(context);
		initView();
	}

	public DotRezHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DotRezHeader(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public DotRezHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView();
	}

	private void initView() {
		View view = inflate(getContext(), R.layout.view_dot_rez_header, this);
		ButterKnife.bind(this, view);
		EventBusHelper.register(this);
	}

	public void setBackListener(OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}

	public void setRefreshListener(OnClickListener listener) {
		refreshButton.setOnClickListener(listener);
	}

	public void setCloseListener(OnClickListener listener) {
		closeButton.setOnClickListener(listener);
	}

	/**
	 * Delivered on the main thread because it changes a view.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onConfigureBackActionEvent(ToggleEvent event) {
		EventBusHelper.ensureInitialized();
		backButton.setEnabled(event.value);
	}

	/**
	 * Returns 0 when the header is INVISIBLE or GONE, so callers can lay out as if it were absent.
	 */
	public int getVisibleHeight() {
		if (getVisibility() == VISIBLE) {
			return getHeight();
		}
		return 0;
	}

	public void clear() {
		EventBusHelper.unregister(this);
	}

	public void setProgress(int newProgress) {
		// Example: 40 hides refresh, shows both bars and sets the load bar to 40. 100 hides both
		// bars and shows refresh again.
		if (newProgress == PROGRESS_FINISHED) {
			dotrezLoadProgress.setVisibility(GONE);
			refreshButton.setVisibility(VISIBLE);
			refreshingBar.setVisibility(GONE);
		} else {
			refreshButton.setVisibility(GONE);
			refreshingBar.setVisibility(VISIBLE);
			dotrezLoadProgress.setVisibility(VISIBLE);
			dotrezLoadProgress.setProgress(newProgress);
		}
	}

	/**
	 * True while loading is under way, that is, after any setProgress call with a value other than
	 * 100.
	 */
	public boolean isProgressBarShow() {
		return dotrezLoadProgress.getVisibility() == VISIBLE;
	}
}
