/*
 * Card view for a special offer: it inflates its own layout, reads five styling values from the
 * JsrAttrsCards attributes and keeps its child views in public fields for callers to fill. Each
 * constructor calls initAttributes before showCaption, because showCaption looks up R.id.caption
 * in the layout that initAttributes inflates. getRouteCaption is a static helper that builds
 * caption text from an offer.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import unnamed.CultureManager;
import unnamed.SpecialOfferListener;
import unnamed.StyleAttrs;

public class HomeHeroCardWidget extends CardView {

    public int accentColor;
    public int textColor;
    public int strokeColor;
    public int shadowColor;
    public float cornerRadius;

    public ImageView imageView;
    public View overlayView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView captionView;
    public TextView dateView;
    public TextView priceView;

    /**
     * Read by HomeHeroCardWidget$2 when the card is clicked; stays null until a caller assigns it.
     */
    public SpecialOfferListener clickListener;

    public HomeHeroCardWidget(Context context) {
        super(context);
        // With no AttributeSet, every styled value falls back to its default.
        initAttributes(null);
        showCaption();
    }


    public HomeHeroCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        showCaption();
    }

    public HomeHeroCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        showCaption();
    }

    private void showCaption() {
        View v = this.findViewById(R.id.caption);
        v.setVisibility(View.VISIBLE);
    }


    private void initAttributes(AttributeSet attributeSet) {
        inflate(getContext(), R.layout.jsr_widget_home_hero_card, this);

        TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, StyleAttrs.JsrAttrsCards, 0, 0);
        // Indices 0 to 4 address entries of StyleAttrs.JsrAttrsCards in array order; 0x222222 and
        // 0f are used when an attribute is not set.
        accentColor = attributes.getColor(2, 0x222222);
        textColor = attributes.getColor(0, 0x222222);
        strokeColor = attributes.getColor(4, 0x222222);
        shadowColor = attributes.getColor(1, 0x222222);
        cornerRadius = attributes.getDimension(3, 0f);

        imageView = (ImageView) findViewById(R.id.hero_image);
        overlayView = findViewById(R.id.overlay);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        captionView = (TextView) findViewById(R.id.caption);
        dateView = (TextView) findViewById(R.id.date);
        priceView = (TextView) findViewById(R.id.price);

        // The TypedArray must not be read after recycle, so every value is copied into a field
        // first.
        attributes.recycle();
    }

    public static String getRouteCaption(SpecialOffer offer) {
        // Requires a non-null offer; the departure station label fills the first argument of the
        // GL-RouteCaption translation and the second argument is passed as null.
        String arg0 = CultureManager.getBfairLabel(offer.getDepartureStation());
        String arg1 = null;
        return CultureManager.formatTranslation("GL-RouteCaption", new String[]{arg0, arg1});
    }
}
