/*
 * Builds a header showing a logged-in icon and a white title whose text is set later through
 * setTitle.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

public class NavigationUserHeader extends RelativeLayout {

    /**
     * Created in buildLayout by both constructors, so setTitle can be called on any constructed
     * instance.
     */
    private TextView titleView;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NavigationUserHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildLayout();
	}

	public NavigationUserHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildLayout();
	}

	private void buildLayout() {
		final DisplayMetrics metrics = getResources().getDisplayMetrics();

		this.setBackgroundResource(R.drawable.jp_navigation_header);

		titleView = new JsrTextView(getContext());
		LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(CENTER_VERTICAL);
		// The title starts 50 dp from the left and the icon at 21 dp, e.g. 100 px and 42 px at
		// density 2, so the title sits to the right of the icon's start.
		titleParams.leftMargin = (int)(50 * metrics.density);
		titleView.setLayoutParams(titleParams);
		titleView.setTextColor(getResources().getColor(R.color.jp_white));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		addView(titleView);

		ImageView loggedIcon = new ImageView(getContext());
		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(CENTER_VERTICAL);
		iconParams.leftMargin = (int)(21 * metrics.density);
		loggedIcon.setLayoutParams(iconParams);
		loggedIcon.setImageResource(R.drawable.jp_logged_icon);
		addView(loggedIcon);
	}

    public final void setTitle(String title) {
        // Uses plain setText, so the string is shown as given, unlike the setTranslatedText calls
        // in the other navigation views.
        titleView.setText(title);
    }
}
