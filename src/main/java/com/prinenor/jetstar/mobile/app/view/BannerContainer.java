package com.prinenor.jetstar.mobile.app.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;

/**
 * Stack of message banners at the top of a screen (e.g. "no internet"), one per banner type. The
 * container hides itself when no banner is left.
 */
public class BannerContainer extends LinearLayout {
    private final SparseArray<JsrTextView> banners = new SparseArray<>();

    public BannerContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BannerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows (or updates) the banner of this type. The message may be a translation key or text.
     */
    public void showBanner(int type, String message) {
        JsrTextView banner = banners.get(type);
        if (banner == null) {
            banner = new JsrTextView(getContext());
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            banner.setPadding(padding, padding, padding, padding);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.jsr_red_dark));
            banner.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            banners.put(type, banner);
        }
        banner.setTranslatedText(message);
        setVisibility(VISIBLE);
    }

    public void hideBanner(int type) {
        JsrTextView banner = banners.get(type);
        if (banner != null) {
            removeView(banner);
            banners.remove(type);
        }
        if (banners.size() == 0) {
            setVisibility(GONE);
        }
    }
}
