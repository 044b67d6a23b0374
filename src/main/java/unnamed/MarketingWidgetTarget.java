package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.prinenor.jetstar.mobile.app.view.MarketingWidget;

public final class MarketingWidgetTarget extends amz {
    final MarketingWidget widget;

    private MarketingWidgetTarget(MarketingWidget widget) {
        super();
        this.widget = widget;
    }

    /**
     * The byte argument is ignored. This is the only public way to build the target.
     */
    public MarketingWidgetTarget(MarketingWidget widget, byte marker) {
        this(widget);
    }

    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
        // INVISIBLE rather than GONE keeps the call-to-action's space when it has no text. The
        // terms view is shown whenever an image arrives.
        if (MarketingWidget.getCtaView(this.widget).getText().length() > 0) {
            MarketingWidget.getCtaView(this.widget).setVisibility(View.VISIBLE);
        } else {
            MarketingWidget.getCtaView(this.widget).setVisibility(View.INVISIBLE);
        }

        MarketingWidget.getTermsView(this.widget).setVisibility(View.VISIBLE);
    }

    @Override
    public final void c(Drawable drawable) {
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
        MarketingWidget.getImageView(this.widget).setImageDrawable(drawable);
    }
}
