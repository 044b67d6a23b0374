/*
 * Shows a promotion as an inflated panel with a rounded image and call-to-action text, plus a
 * small terms line added below it in code. setPromotion fills both texts, chooses the panel's
 * click behavior and starts an image load through Glide into a single MarketingWidgetTarget
 * created with this widget. imageWidth, the screen width minus this layout's side padding, is
 * shared between the image request and the landing-page arguments. Static accessors return the
 * private image, call-to-action and terms views of a given widget.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.MarketingWidgetTarget;
import unnamed.PromotionFragment;
import unnamed.TextShadowTransformation;

/**
 * Widget that displays a marketing promotion.
 */

public class MarketingWidget extends LinearLayout {
    private FrameLayout container;
    private RoundedImageView imageView;
    private JsrTextView ctaView;
    private JsrTextView termsView;
    /**
     * Example: a 1080 px wide screen at density 3.0 gives 30 px padding per side and an imageWidth
     * of 1020.
     */
    int imageWidth;

    /**
     * Created once per widget and reused for every image load.
     */
    private MarketingWidgetTarget imageTarget = new MarketingWidgetTarget(this, (byte) 0);

    public MarketingWidget(Context context) {
        super(context);
        init();
    }

    public MarketingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MarketingWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        DisplayMetrics m = getResources().getDisplayMetrics();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null root means layout attributes on the panel's root element are not
        // applied; addView gives it default params.
        container = (FrameLayout) inflater.inflate(R.layout.marketing_panel, null);

        addView(container);

        imageView = (RoundedImageView) container.findViewById(R.id.marketing_image);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        ctaView = (JsrTextView) container.findViewById(R.id.cta_text);
        // INVISIBLE keeps the call-to-action's space in the panel while it is hidden.
        ctaView.setVisibility(View.INVISIBLE);

        int padding = (int) (10 * m.density);
        setPadding(padding, 0, padding, 0);

        // Width available for image (excluding padding)
        imageWidth = m.widthPixels - (padding * 2);

        int termsPadding = (int) (4 * m.density);
        // Built with the Context-only constructor, so it has no translation key and auto-scaling
        // off; its text is shown exactly as set.
        termsView = new JsrTextView(getContext());
        // Size is in sp, so it follows the user's font scale.
        termsView.setTextSize(10);
        termsView.setTextColor(getResources().getColor(R.color.jsr_font_input_label));
        termsView.setPadding(termsPadding, (int)(10 * m.density), termsPadding, 0);
        termsView.setTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD));

        addView(termsView);
    }

    /**
     * Attempts to load the provided promotion.
     * @param promotion the promotion to load
     */
    public final void setPromotion(final Promotion promotion) {
        // A null promotion changes nothing, leaving the previous texts, listener and image in
        // place.
        if (promotion != null) {

            // Both texts are hidden before the new values go in; this class does not make them
            // visible again itself.
            ctaView.setVisibility(INVISIBLE);
            termsView.setVisibility(INVISIBLE);

            ctaView.setText(promotion.getPromotionalPanelImageCtaText());
            termsView.setText(promotion.getPromotionalPanelImageTermsAndConditions());

            // A landing page takes precedence over a panel URL. With neither, any earlier click
            // listener is cleared.
            if (promotion.isHasLandingPage()) {
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fragment receives the whole promotion and the same imageWidth used
                        // for the panel load.
                        Bundle b = new Bundle();
                        b.putSerializable("promo", promotion);
                        b.putInt("promo_image_width", imageWidth);

                        PromotionFragment frag = new PromotionFragment();

                        frag.setArguments(b);

                        FragmentManager host = ActivityUtils.getFragmentManager(MarketingWidget.this);
                        // Without a fragment manager the click does nothing; otherwise the
                        // fragment replaces R.id.container with a slide-in animation and goes on
                        // the back stack, so Back returns to this screen.
                        if (host != null) {
                            host.beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.no_transition)
                                    .replace(R.id.container, frag)
                                    .addToBackStack((String) null)
                                    .commit();
                        }
                    }
                });
            } else if (promotion.getPromotionalPanelURL() != null && !promotion.getPromotionalPanelURL().isEmpty()) {
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.openUrlChooser(promotion.getPromotionalPanelURL(), getContext());
                    }
                });
            } else {
                container.setOnClickListener(null);
            }

            loadImage(promotion);
        }
    }

    public static RoundedImageView getImageView(MarketingWidget widget) {
        return widget.imageView;
    }

    public static JsrTextView getCtaView(MarketingWidget widget) {
        return widget.ctaView;
    }

    public static JsrTextView getTermsView(MarketingWidget widget) {
        return widget.termsView;
    }

    /**
     * Loads nothing when the promotion has no image URL or an empty one.
     */
    private void loadImage(Promotion promotion) {
        if (promotion != null) {
            String promoUrl = promotion.getPromotionalPanelImage();
            // Check for empty url
            if (promoUrl != null && !promoUrl.isEmpty()) {
                // Spaces are escaped first, so "summer sale.jpg" becomes "summer%20sale.jpg".
                promoUrl = promoUrl.replace(" ", "%20");
                // The escaped form is kept so the result of toAbsoluteUrl can be compared against
                // it.
                String encodedUrl = promoUrl;
                promoUrl = AppUtils.toAbsoluteUrl(promoUrl);

                if (promoUrl != null && !promoUrl.isEmpty()) {
                    // Pass on imageWidth as the 'w' param when the url was resolved
                    if (!promoUrl.equals(encodedUrl)) {
                        // With an imageWidth of 1020 this appends "&w=1020".
                        promoUrl += "&w=" + imageWidth;
                    }
                    // The transformation gets the display metrics, imageWidth and whether the
                    // call-to-action text is non-empty; the result goes to imageTarget rather than
                    // straight into the ImageView.
                    GlideImageLoader.with(getContext())
                            .load(promoUrl)
                            .fitCenter()
                            .transform(new TextShadowTransformation(getResources().getDisplayMetrics(),
                                    imageWidth,
                                    promotion.getPromotionalPanelImageCtaText().length() > 0))
                            .into(imageTarget);
                }
            }
        }
    }
}
