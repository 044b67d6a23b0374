/*
 * Caches a section-list row's header label, title and icon views, kept as the row view's tag for
 * reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

final class SectionRowHolder {
    TextView label;
    JsrTextView title;
    ImageView icon;

    SectionRowHolder(SectionedOfferAdapter adapter) {
    }
}
