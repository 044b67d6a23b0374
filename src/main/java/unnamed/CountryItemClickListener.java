/*
 * Handles taps in the country-settings list. Tapping the country that is already current just
 * closes the screen. Tapping any other country makes it current, redraws the list, shows a loading
 * dialog and starts the culture switch in the background.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.data.CountrySettingsCellData;

final class CountryItemClickListener implements AdapterView.OnItemClickListener
{
	final CountrySettingsFragment fragment;
	private final ListView listView;
	private final CountrySettingsAdapter adapter;

	CountryItemClickListener(CountrySettingsFragment fragment, ListView listView, CountrySettingsAdapter adapter)
	{
		this.fragment = fragment;
		this.listView = listView;
		this.adapter = adapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View view, int index, long id)
	{
		/* allowance for header view */
		index -= listView.getHeaderViewsCount();
		
		// Positions include header views, so with one header the first country arrives as 1 and
		// maps to index 0.
		CountrySettingsCellData newCurrent = adapter.getItem(index);
		if (newCurrent.isCurrent())
		{
			fragment.finish();
		}
		else
		{
			newCurrent.setCurrent(true);
			fragment.currentData.setCurrent(false);
			fragment.currentData = newCurrent;
			adapter.notifyDataSetChanged();
			
			// The dialog is created once and reused on later taps.
			if (fragment.loadingDialog == null)
				fragment.loadingDialog = LoadingDialogs.create(fragment.getContext(), "GL-Loading", false);
			
			fragment.loadingDialog.show();

			CountrySettingsFragment.applyCulture(fragment, newCurrent);
		}
	}
}
