/*
 * Glide target that puts the loaded, placeholder or error drawable into a MarketingWidget's image
 * view. Only a successful load reveals the terms view and, when it has text, the call-to-action
 * view, so those keep their layout state until the image arrives.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.prinenor.jetstar.mobile.app.view.MarketingWidget;

public final class MarketingWidgetTarget extends SimpleTarget<Drawable> {
    final MarketingWidget widget;

    private MarketingWidgetTarget(MarketingWidget widget) {
        super();
        this.widget = widget;
    }

    public MarketingWidgetTarget(MarketingWidget widget, byte marker) {
        this(widget);
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
        // An empty call-to-action becomes INVISIBLE rather than GONE, so it still takes up its
        // space in the layout.
        if (MarketingWidget.getCtaView(this.widget).getText().length() > 0) {
            MarketingWidget.getCtaView(this.widget).setVisibility(View.VISIBLE);
        } else {
            MarketingWidget.getCtaView(this.widget).setVisibility(View.INVISIBLE);
        }

        MarketingWidget.getTermsView(this.widget).setVisibility(View.VISIBLE);
    }

    /**
     * Glide may pass a null error drawable, which clears the image.
     */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
    }
}
