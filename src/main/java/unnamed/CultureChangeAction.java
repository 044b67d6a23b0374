/*
 * Clears data tied to the old culture, then switches to the chosen one; it runs as a background
 * action started by applyCulture.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.CountrySettingsCellData;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.Promotion;

import io.reactivex.functions.Action;

import java.sql.SQLException;

final class CultureChangeAction implements Action
{
	final CountrySettingsFragment fragment;
	final CountrySettingsCellData data;

	CultureChangeAction(CountrySettingsFragment fragment, CountrySettingsCellData data)
	{
		this.fragment = fragment;
		this.data = data;
	}

	@Override
	public final void run()
	{
		SearchFlightPreferences.putString("origin", null);
		SearchFlightPreferences.putString("destination", null);
		/* clear the cached data of the previous culture */
		fragment.cultureRepository.invalidate();
		fragment.countryRepository.clearCache();
					
		/* clear the promotions */
		try
		{
			JsrDb.getInstance(JsrApplication.getAppContext()).clear(Promotion.class);
		}
		catch (SQLException e)
		{
			// A failure to clear promotions is only logged, so the culture switch still goes
			// ahead.
			e.printStackTrace();
		}
		
		TravelAlertRepository.clearTravelAlerts();
		
		// The fragment's listener is passed to the culture change, and the feature toggles are
		// then set to the same locale.
		CultureManager.changeCulture(data.getLocale(), data.getJsLocale(), fragment.cultureListener);
		fragment.featureToggleService.setCulture(data.getLocale());
	}
}
