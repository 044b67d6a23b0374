/*
 * Builds a fixed-height navigation header bar from XML attributes. It reads an optional title,
 * sets its own height and background, and adds a vertically centred title label only when a title
 * was given.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.StyleAttrs;

public class NavigationHeader extends RelativeLayout {

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NavigationHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	public NavigationHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	private void applyAttributes(AttributeSet attrs) {
		String title = null;

		// Index 9 of StyleAttrs.JsrAttrs holds the title. Recycling in finally releases the
		// TypedArray even if reading fails.
		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);
		try {
			title = a.getString(9);
		}
		finally {
			a.recycle();
		}

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int)getContext().getResources().getDimension(R.dimen.jp_navigation_height)));
		this.setBackgroundResource(R.drawable.jp_navigation_header);

		// Without a title, the header is just the sized background.
		if(title != null) {
			JsrTextView titleView = new JsrTextView(getContext());
			LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleParams.addRule(CENTER_VERTICAL);
			// 15 dp scaled to pixels, e.g. 30 px at density 2.
			titleParams.leftMargin = (int)(15 * metrics.density);
			titleView.setLayoutParams(titleParams);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
			titleView.setTextColor(getResources().getColor(R.color.jp_grey));
			titleView.setTranslatedText(title);
			titleView.retranslate = true;
			addView(titleView);
		}
	}
}
