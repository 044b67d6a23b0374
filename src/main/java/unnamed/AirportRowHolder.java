package unnamed;

import android.widget.TextView;

/**
 * Represents a view holder for row in {@link AirportSearchAdapter}
 */
final class AirportRowHolder {

    TextView nameView;
    TextView codeView;
    final AirportSearchAdapter adapter;

    private AirportRowHolder(AirportSearchAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    AirportRowHolder(AirportSearchAdapter adapter, byte unused) {
        this(adapter);
    }
}
