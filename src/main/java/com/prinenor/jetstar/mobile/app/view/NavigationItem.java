/*
 * Builds a tappable navigation row from XML attributes: an optional icon, a chevron at the right
 * and an optional single-line title. All of these sit inside an inner RelativeLayout that fills
 * the row. That container takes the clicks, and setOnClickListener forwards them so callers still
 * receive this NavigationItem as the clicked view.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.AppUtils;
import unnamed.StyleAttrs;

public class NavigationItem extends FrameLayout {

	private String title;
	private int iconResId;

	private RelativeLayout container;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NavigationItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	public NavigationItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

    @SuppressLint("InlinedApi")
	private void applyAttributes(AttributeSet attrs) {

		TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);
		try {
			title = a.getString(9);
			// Index 9 gives the title and index 7 the icon. A missing icon yields 0, which later
			// means no icon view is added.
			iconResId = a.getResourceId(7, 0);
		}
		finally {
			a.recycle();
		}

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)getContext().getResources().getDimension(R.dimen.jp_navigation_item_height)));
		this.setBackgroundResource(R.drawable.jp_navigation_item);
		this.requestDisallowInterceptTouchEvent(false);

		// The inner container carries the selectable background and the click listener, so the
		// whole row responds to taps.
		container = new RelativeLayout(getContext());
		container.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        AppUtils.setSelectableBackground(container);

		// Only a positive resource id adds an icon, placed 21 dp from the left.
		if(iconResId > 0) {
			ImageView icon = new ImageView(getContext());
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.leftMargin = (int)(21 * metrics.density);
			icon.setLayoutParams(params);
			icon.setImageResource(iconResId);
			container.addView(icon);
		}

		ImageView chevron = new ImageView(getContext());
        // The id lets the title be placed LEFT_OF the chevron.
        chevron.setId(R.id.jp_nav_item_chevron);
		RelativeLayout.LayoutParams chevronPams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chevronPams.addRule(RelativeLayout.CENTER_VERTICAL);
		chevronPams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		chevronPams.rightMargin = (int)(11 * metrics.density);
		chevron.setLayoutParams(chevronPams);
		chevron.setImageResource(R.drawable.jp_action_icon);
		container.addView(chevron);

		if(title != null) {
			JsrTextView titleView = new JsrTextView(getContext());
			RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
			titleParams.leftMargin = (int)(50 * metrics.density);
            // Although MATCH_PARENT wide, the title is bounded by its 50 dp left margin and the
            // chevron. setSingleLine keeps long titles on one line.
            titleParams.addRule(RelativeLayout.LEFT_OF, R.id.jp_nav_item_chevron);
			titleView.setLayoutParams(titleParams);
			titleView.setSingleLine();
            titleView.setMaxLines(1);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            titleView.setLineSpacing(0f, 1.0f);
			titleView.setTextColor(getResources().getColor(R.color.jp_grey));
			titleView.setTranslatedText(title);
			titleView.retranslate = true;
			container.addView(titleView);
		}

		this.addView(container);
	}

    /**
     * Installs the listener on the inner container rather than on this view. The wrapper calls
     * listener.onClick with this NavigationItem, not the container, and passing null clears it.
     */
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (listener == null) {
            container.setOnClickListener(null);
            return;
        }
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(NavigationItem.this);
            }
        });
    }
}
