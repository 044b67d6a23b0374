/*
 * Quick-link tile on the home screen whose label, icon, click target and visibility all follow one
 * ProductType read from XML attributes. initView inflates the tile, binds image and text through
 * ButterKnife, parses the type and then binds it; a missing or unknown type hides the tile and
 * leaves it without a click listener. getAnalyticsName serves both as the label key and as the
 * analytics event name used by HomeQuickLink$1.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.AppBootstrap;
import unnamed.ProductType;
import unnamed.StyleAttrs;

public class HomeQuickLink extends LinearLayout {
	
	@BindView(R.id.image)
	ImageView image;
	
	@BindView(R.id.text)
	JsrTextView text;
	
	public HomeQuickLink(Context context) {
		super(context);
		
		initView(null);
	}
	
	public HomeQuickLink(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initView(attrs);
	}
	
	public HomeQuickLink(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		initView(attrs);
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public HomeQuickLink(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		
		initView(attrs);
	}
	
	private void initView(AttributeSet attrs) {
		View root = inflate(getContext(), R.layout.jsr_home_quicklink_tile, this);
		ButterKnife.bind(this, root);
		
		ProductType linkType = readLinkType(attrs);
		
		bindLink(linkType);
	}
	
	private void bindLink(ProductType linkType) {
		// Null means readLinkType has already hidden the tile, so nothing is bound.
		if (linkType == null) {
			return;
		}
		
		text.setTranslatedText(getAnalyticsName(linkType));
		image.setBackgroundResource(getIconResource(linkType));
		setOnClickListener(createClickListener(linkType));
		
		// HOLIDAY is the only type whose visibility depends on culture: shown for the Australian
		// culture, hidden otherwise.
		if (linkType == ProductType.HOLIDAY) {
			setVisibility(JsrPreferences.isCultureAustralia(getContext()) ? VISIBLE : GONE);
		}
	}
	
	private OnClickListener createClickListener(ProductType linkType) {
		return new HomeQuickLink$1(this, linkType);
	}
	
	/**
	 * Returns 0 for any type not listed; setBackgroundResource(0) then clears the background.
	 */
	private static int getIconResource(ProductType enumValue) {
		switch (enumValue) {
			case FLIGHTS:
				return R.drawable.ic_jsr_small_home_fare;
			case CARS:
				return R.drawable.ic_jsr_small_home_car;
			case HOTELS:
				return R.drawable.ic_jsr_small_home_hotel;
			case HOLIDAY:
				return R.drawable.ic_jsr_small_home_holiday;
			case BOOKINGS:
				return R.drawable.ic_jsr_small_home_trip;
		}

        return 0;
	}
	
	final String getAnalyticsName(ProductType linkType) {
		switch (linkType) {
			case FLIGHTS:
				// FLIGHTS is the only label taken from runtime configuration; the others are fixed
				// keys.
				return JsrApplication.appComponent.getOptimizelyConfig().getQuickLinkSearchText(getContext());
			case CARS:
				return "HP-Quicklink-Cars";
			case HOTELS:
				return "HP-Quicklink-Hotels";
			case HOLIDAY:
				return "HP-Quicklink-Holidays";
			case BOOKINGS:
				return "HP-Quicklink-MyTrips";
		}
		return null;
	}
	
    private ProductType readLinkType(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrsQuickLinks, 0, 0);
        String aType = attributes.getString(0);
        attributes.recycle();
        ProductType ret = null;
        if (aType == null) {
            // no link type given, e.g. when created from code
            setVisibility(GONE);
            return null;
        }
        try {
            // Upper-casing with Locale.US keeps the match independent of the device locale, so
            // "holiday" or "Holiday" both map to HOLIDAY.
            ret = ProductType.valueOf(aType.toUpperCase(Locale.US));
            new StringBuilder("Enum = ").append(ret.toString());
            AppBootstrap.initStepThree();
        } catch (IllegalArgumentException e) {
            // error, enum value not valid
            setVisibility(GONE);
        }
        // Returns null for an unknown value as well as for a missing one, and bindLink treats both
        // alike.
        return ret;
    }
}
