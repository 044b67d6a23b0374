/*
 * A tile version of UpsellOptionView that shows only an icon and a title from its own layout. It
 * overrides initViews so the list layout is never inflated, which leaves the inherited list view
 * fields unset, and it overrides bind so only its own views are filled. The key is lower-cased for
 * the icon and title, then upper-cased again for the click listener.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

public final class UpsellTileView extends UpsellOptionView {

    private ImageView iconView2;
    private TextView titleView2;

    public UpsellTileView(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        inflate(getContext(), R.layout.select_ancillary_tile, this);
        this.iconView2 = (ImageView) findViewById(R.id.tileIcon);
        this.titleView2 = (TextView) findViewById(R.id.tileTitle);
        loadSettings();
    }

    @Override
    public final void bind(UpsellOptionGroup upsellOptionGroup, String str, String str2, FragmentManager fragmentHost) {
        String lowerCase = upsellOptionGroup.getGroupKey().toLowerCase();
        this.iconView2.setImageResource(getIconResource(lowerCase));
        this.titleView2.setText(getTitle(lowerCase));
        setOnClickListener(createClickListener(upsellOptionGroup, lowerCase.toUpperCase(), str, str2, fragmentHost));
    }
}
