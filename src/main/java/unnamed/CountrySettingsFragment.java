package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.CountrySettingsCellData;
import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Country;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the countries from culture/culturelist.json and switches culture when a different one is
 * picked.
 */
public class CountrySettingsFragment extends BaseFragment implements RefreshListener
{
	public CampaignsRepository settingsService;
	public BookingRefresher2 countryRepository;
	public FeatureToggleService featureToggleService;
	public CampaignBannerRepository cultureRepository;
	
	/**
	 * Created on the first selection and reused after that.
	 */
	LoadingDialog loadingDialog;
	/**
	 * finishWhenLoaded leaves only when all six of these are true, unless forced.
	 */
	boolean cultureLoaded;
	boolean promotionsLoaded;
	boolean settingsLoaded;
	boolean countriesLoaded;
	boolean featuresLoaded;
	boolean routesLoaded;

	/**
	 * The cell of the active culture. It is replaced on each new selection and stays null if no
	 * shown country matches.
	 */
	CountrySettingsCellData currentData;
	CultureChangeListener cultureListener = new CultureChangeListener(this, (byte) 0);
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity();
		AdobeTracker.trackState(getScreenName(R.string.analyticsstate_countrysetting), null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View layout = inflater.inflate(R.layout.country_settings, null);

		/* find the list view the countries will be displayed in */
		ListView listView = (ListView) layout.findViewById(R.id.country_settings_list);
		/* inflate and add the header cell to the country list */
		JsrTextView header = (JsrTextView) inflater.inflate(R.layout.layout_menu_cell_divider, null);
		header.setTranslatedText("CC-app-SelectCountry");
		header.retranslate = true;
		// The header is not selectable and shifts item positions by one, which
		// CountryItemClickListener subtracts.
		listView.addHeaderView(header, null, false);

		/* get the data for our adapter from culture/culturelist.json in the assets */
		Country[] countries = new JsonStreamHandler<>(Country[].class).fromJson(JsrApplication.getAppContext().getAssets(), "culture/culturelist.json");
		String currentCulture = JsrPreferences.getCulture(getActivity());
		ArrayList<CountrySettingsCellData> cellData = new ArrayList<>();
		for (int i = 0; i < countries.length; i++)
		{
			Country country = countries[i];
			/* only display the countries flagged to be shown */
			if (country.isShow())
			{
				/* decide whether this cell represents the currently selected culture */
				CountrySettingsCellData current = new CountrySettingsCellData(country, currentCulture);
				if (current.isCurrent())
				{
					currentData = current; 
				}				
				cellData.add(current);
			}
		}
		/* create and assign an adapter using the list of cell data */
		CountrySettingsAdapter adapter = new CountrySettingsAdapter(JsrApplication.getAppContext(), cellData);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CountryItemClickListener(this, listView, adapter));

		return layout;
	}
	
	@Override
	public void onResume()
	{
		setTitle("CC-app-CountrySetting");
		setBackEnabled(false);
		setRefreshEnabled(false);
		super.onResume();
	}

	/* leaves the screen once everything has reloaded, or straight away when forced */
	static void finishWhenLoaded(CountrySettingsFragment fragment, boolean force)
	{
		// Force skips the six flags, but nothing happens once detached. Finishing is posted to the
		// UI thread because callers may be on other threads.
		if ((force || fragment.cultureLoaded && fragment.promotionsLoaded && fragment.settingsLoaded && fragment.countriesLoaded && fragment.featuresLoaded && fragment.routesLoaded) && fragment.getActivity() != null)
		{
			fragment.getActivity().runOnUiThread(new CountrySettingsFinisher(fragment));
		}
	}

	/* switches to the chosen culture in the background */
	static void applyCulture(CountrySettingsFragment fragment, CountrySettingsCellData data)
	{
		Completable.fromAction(new CultureChangeAction(fragment, data)).subscribeOn(Schedulers.io()).subscribe();
	}
}
