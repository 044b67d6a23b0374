/*
 * Decides whether the fragment's footer shows once a country adapter finishes filtering. The count
 * argument is not used; each call checks every adapter's count, so the footer appears only when
 * all adapters are empty and the search box is visible.
 */
package unnamed;

import android.view.View;
import android.widget.Filter;

import java.util.List;

final class AirportFilterCallback implements Filter.FilterListener {
	final AirportSearchFragment fragment;
	final List<AirportSearchAdapter> adapters;
	
	public AirportFilterCallback(AirportSearchFragment fragment, List<AirportSearchAdapter> countryAdapters) {
		this.fragment = fragment;
		this.adapters = countryAdapters;
	}
	
	@Override
	public final void onFilterComplete(final int count) {
		// Starts true, so an empty adapter list also shows the footer.
		boolean shouldShowFooter = true;
		for (final AirportSearchAdapter adapter : adapters) {
			if (adapter.getCount() > 0) {
				shouldShowFooter = false;
			}
		}
		if (shouldShowFooter && fragment.searchEdit.getVisibility() == View.VISIBLE) {
			fragment.footerView.setVisibility(View.VISIBLE);
		} else {
			fragment.footerView.setVisibility(View.GONE);
		}
	}
}
