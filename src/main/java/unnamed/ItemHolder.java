/*
 * View holder caching a row's badge, icon, title, subtitle, date, status and price views for
 * ContactAdapter. The byte constructor ignores its argument and calls the private one.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Represents a view holder
 */
final class ItemHolder {

    TextView badgeView;
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView dateView;
    TextView statusView;
    TextView priceView;
    final ContactAdapter owner;

    private ItemHolder(final ContactAdapter owner) {
        this.owner = owner;
    }

    ItemHolder(final ContactAdapter owner, byte unused) {
        this(owner);
    }
}
