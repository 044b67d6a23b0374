/*
 * A list row that shows one upsell with an icon, a title and a description, and opens the upsell
 * screen when tapped. The constructor calls initViews, which inflates the layout, finds the child
 * views and loads the config and the tracking helper. A subclass may override initViews to use
 * another layout, but it must still call loadSettings, because the click listener reads both
 * objects. bind derives the icon and all text from the group key, and the static helpers are
 * shared with UpsellTileView and UpsellContainerView.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverNextBestOffer;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class UpsellOptionView extends LinearLayout {
    /**
     * Package-visible so UpsellContainerView can fill these views directly when it shows offers.
     */
    ImageView iconView;
    TextView descriptionView;
    OptimizelyConfig settings;
    TrackingHelper layoutPreferences;
    TextView titleView;

    public UpsellOptionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * Called from the constructor, so an override runs before any field initialisers of its own
     * subclass.
     */
    protected void initViews() {
        inflate(getContext(), R.layout.select_ancillary_list, this);
        this.iconView = (ImageView) findViewById(R.id.listIcon);
        this.titleView = (TextView) findViewById(R.id.listTitle);
        this.descriptionView = (TextView) findViewById(R.id.listDescription);
        loadSettings();
    }

    protected final void loadSettings() {
        this.settings = JsrApplication.appComponent.getOptimizelyConfig();
        this.layoutPreferences = JsrApplication.appComponent.getTrackingHelper();
    }

    public void bind(final UpsellOptionGroup upsellOptionGroup, final String str, final String str2, final FragmentManager fragmentHost) {
        final String groupKey = upsellOptionGroup.getGroupKey();
        this.iconView.setImageResource(getIconResource(groupKey));
        this.titleView.setText(getTitle(groupKey));
        // The key is built from the lower-cased group key; for example, SEATS gives
        // MMB-Upsell-seatsTxt.
        this.descriptionView.setText(CultureManager.lookupTranslation("MMB-Upsell-" + groupKey.toLowerCase() + "Txt"));
        setOnClickListener(createClickListener(upsellOptionGroup, groupKey, str, str2, fragmentHost));
    }

    // Sorts the offers and keeps at most the first three.
    public static List<BoxeverNextBestOffer> limitOffers(Collection<BoxeverNextBestOffer> collection) {
        LinkedList linkedList = new LinkedList(collection);
        // Sorting uses the offers' natural ordering, and because the list is a new copy, the
        // caller's collection is not reordered.
        Collections.sort(linkedList);
        if (linkedList.size() <= 3) {
            return linkedList;
        }
        return new ArrayList(linkedList.subList(0, 3));
    }

    protected static String getTitle(String str) {
        return CultureManager.lookupTranslation("MMB-Upsell-".concat(String.valueOf(str.toLowerCase())));
    }

    protected static int getIconResource(String str) {
        // Looks up a drawable by name, so SEATS gives new_ancillary_seats; a result of 0 means no
        // match, and the default drawable is used instead.
        int imageResourceFromString = GlideImageLoader.imageResourceFromString("new_ancillary_" + str.toLowerCase(Locale.ROOT));
        if (imageResourceFromString != 0) {
            return imageResourceFromString;
        }
        return GlideImageLoader.imageResourceFromString("new_ancillary_default");
    }

    /**
     * Parameter order differs from openUpsell: the key comes before the reservation number and
     * last name here, and is passed last there.
     */
    public final OnClickListener createClickListener(final UpsellOptionGroup upsellOptionGroup, final String str, final String str2, final String str3, final FragmentManager fragmentHost) {
        return new OnClickListener() {
            @Override
            public final void onClick(View view) {
                UpsellRouter.openUpsell(fragmentHost, str2, str3, str);
                // The tracked layout label comes from the config flag alone, not from the layout
                // that UpsellContainerView actually chose.
                String layoutType = settings.isHomeAncillary()
                        ?
                        "OptiUpsellLayoutType-ListView" :
                        "OptiUpsellLayoutType-GridView";

                AdobeTracker.trackUpsellTap(AppUtils.getScreenAnalyticsName(getContext(), R.string.upsell_home), upsellOptionGroup);
                layoutPreferences.trackEventAsync(layoutType);

            }
        };
    }
}
