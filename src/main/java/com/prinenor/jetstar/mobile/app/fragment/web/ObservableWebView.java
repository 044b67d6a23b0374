/*
 * A WebView that reports vertical scrolling to an optional ScrollTracker, which decides when to
 * run its hide and show callbacks. Each scroll change goes through trackScroll after the WebView's
 * own handling. With no tracker set, it behaves like a plain WebView.
 */
package com.prinenor.jetstar.mobile.app.fragment.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import unnamed.ScrollTracker;

public class ObservableWebView extends WebView {

	/**
	 * Public and nullable; callers attach it after construction.
	 */
	public ScrollTracker scrollTracker;

	public ObservableWebView(Context context) {
		super(context);
	}

	public ObservableWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
		super(context, attrs, defStyleAttr, privateBrowsing);
	}

	@Override
	protected void onScrollChanged(int newX, int newY, int oldX, int oldY) {
		super.onScrollChanged(newX, newY, oldX, oldY);
		trackScroll(newY, oldY);
	}

	// Direction 1 turns tracking off; 2 and 3 mark upward and downward scrolling.
	// Once the scroll passes the threshold from where the direction changed, the
	// matching show or hide action runs.
	private void trackScroll(int newY, int oldY) {
		if(scrollTracker != null) {
			ScrollTracker tracker = scrollTracker;
			if (tracker.scrolling != 1) {
				if (newY < oldY && tracker.scrolling != 2) {
					tracker.scrolling = 2;
					// count records where the direction flipped, so the threshold distance is
					// measured from that point.
					tracker.count = oldY;
				}
				if (newY > oldY && tracker.scrolling != 3) {
					tracker.scrolling = 3;
					tracker.count = oldY;
				}
				// Example with threshold 50: scrolling down from 200 sets count to 200. At newY
				// 251 the distance is 51, which exceeds 50, so if enabled it becomes false,
				// onScroll runs and then onHide.
				if (Math.abs(tracker.count - newY) > tracker.threshold) {
					// enabled stops repeats: hide fires once per downward run and show once per
					// upward run, until the other action has run.
					if (tracker.scrolling == 3 && tracker.enabled) {
						tracker.enabled = false;
						tracker.onScroll();
						if (tracker.onHide != null) {
							tracker.onHide.run();
						}
					} else if (tracker.scrolling == 2 && !tracker.enabled) {
						tracker.enabled = true;
						tracker.onScroll();
						if (tracker.onShow != null) {
							tracker.onShow.run();
						}
					}
				}
			}
		}
	}

}
