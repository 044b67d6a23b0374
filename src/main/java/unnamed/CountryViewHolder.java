/*
 * Caches the flag and name views of one country cell, plus the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class CountryViewHolder {
	ImageView flagView;
	TextView nameView;
	final CountrySettingsAdapter adapter;

	CountryViewHolder(CountrySettingsAdapter country_adapter) {
		adapter = country_adapter;
	}

}
