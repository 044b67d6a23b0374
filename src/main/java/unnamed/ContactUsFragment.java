/*
 * Builds the contact screen for one country: it picks a country code, then fills a sectioned list
 * with a country header followed by sorted phone categories and their sorted numbers. The country
 * comes from the saved choice, then the device location, then the app culture, then a fixed
 * fallback, and each candidate is accepted only if the country-numbers repository lists it.
 * Tapping the header opens the country picker, and tapping a number starts a dial or call intent.
 * A hotline row sits below the list, and its text opens a chat widget when the network is
 * connected.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.PhoneCategoryMapper;
import com.prinenor.jetstar.mobile.app.data.custom.CountryNumbers;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneCategory;
import com.prinenor.jetstar.mobile.app.data.custom.PhoneNumber;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ContactUsFragment extends BaseFragment implements RefreshListener
{
	/**
	 * Last-resort country, used when neither the saved choice, the location nor the culture names
	 * a supported country.
	 */
	private static String defaultCountryCode = "AU";
	/**
	 * Must be set before onCreateView runs without a usable saved country, since its address is
	 * read there.
	 */
	public LocationService locationService;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getActivity();
		AdobeTracker.trackState(getScreenName(R.string.screenname_contactus), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.contact_us, null);
		ListView listView = (ListView) view.findViewById(R.id.contact_us_list);
		SectionedAdapter adapter = new SectionedAdapter();
		
		// A saved country is reused only if the repository still lists it; otherwise the location
		// and culture fallbacks below apply.
		String previouslySelectedCountryCode = JsrPreferences.getLastSelectedContactUsCountry(getActivity());
		if (previouslySelectedCountryCode != null && isSupportedCountry(previouslySelectedCountryCode))
		{
			showCountry(previouslySelectedCountryCode, adapter);
		}
		else
		{
			Address address = locationService.getAddress();
			
			String locale = JsrPreferences.getCulture(getActivity()).toUpperCase();
			// Takes the part after the first underscore of the upper-cased culture, so en_au gives
			// AU; the culture is expected to contain an underscore.
			String defaultCountry = locale.split("_")[1];
			
			if (address != null)
			{
				String countryCode = address.getCountryCode();
				// The location's country wins over the culture's country when both are supported.
				if (countryCode != null && isSupportedCountry(countryCode))
				{
					showCountry(countryCode, adapter);
				}
				else if (isSupportedCountry(defaultCountry))
				{
					showCountry(defaultCountry, adapter);
				}
				else
				{
					showCountry(defaultCountryCode, adapter);
				}
			}
			else if (isSupportedCountry(defaultCountry))
			{
				showCountry(defaultCountry, adapter);
			}
			else
			{
				showCountry(defaultCountryCode, adapter);
			}
		}
		listView.setAdapter(adapter);

		View hotline = view.findViewById(R.id.call_hotline);
		if (AppUtils.isNetworkConnected())
		{
			hotline.setVisibility(View.GONE);
		}
		JsrTextView text = (JsrTextView) hotline.findViewById(R.id.hotline_text);
		text.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (AppUtils.isNetworkConnected())
				{
					getContext();
					DialogUtils.showChatWidget(getFragmentManager());
				}
			}
		});

		return view;
	};
	
	/**
	 * Scans the repository's list for an exact, case-sensitive code match; an empty list gives
	 * false.
	 */
	private static boolean isSupportedCountry(String countryCode)
	{
		List<CountryNumbers> countries = CountryNumbersRepository.getCountryNumbers();
		for (CountryNumbers country : countries) 
		{
			if (country.getCountryCode().equals(countryCode))
				return true;
		}
		return false;
	}
	
	/**
	 * Adds sections only for the first country whose code matches, then returns; if none matches,
	 * the adapter stays empty. The list order is the country header, then for each category its
	 * divider followed by its own number adapter.
	 */
	private void showCountry(String countryCode, SectionedAdapter adapter)
	{
		List<CountryNumbers> countries = CountryNumbersRepository.getCountryNumbers();
		for (CountryNumbers country : countries) 
		{
			if (country.getCountryCode().equals(countryCode))
			{				
				/* add a box with the current country name with a change button */
				View col = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_us_section_divider, null);
				TextView countryName = (TextView)col.findViewById(R.id.country_name);
				ImageView flag = (ImageView)col.findViewById(R.id.country_image);
				flag.setVisibility(View.GONE);
				
				countryName.setText(country.getCountryName());
				flag.setImageResource(getCountryFlagResource(countryCode));
				col.setOnClickListener(new View.OnClickListener()
				{							
					@Override
					public void onClick(View v)
					{
						FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
						ft.setCustomAnimations(R.anim.trans_left_in, R.anim.trans_left_out, R.anim.trans_right_in, R.anim.trans_right_out);
						// Replaces the screen with the country picker and adds it to the back
						// stack, so Back returns here.
						ft.replace(R.id.container, new CountrySelectFragment()).addToBackStack((String) null).commit();
					}
				});
				adapter.addView(col);
				
				/* list the phone number categories as headers */
				List<PhoneCategory> categories;
				// Sorts a copy, so the country's own category list keeps its order; the numbers
				// below are handled the same way.
				categories = new ArrayList<PhoneCategory>(country.getPhoneCategories());
				Collections.sort(categories);
				for (PhoneCategory category : categories)
				{
					View categoryDivider = LayoutInflater.from(getActivity()).inflate(R.layout.layout_contact_us_category_divider, null);
					
					/* set the background based on category type */
					int resId = getActivity().getResources().getIdentifier("phone_category_" + category.getType().toLowerCase(Locale.ROOT) + "_decor", "drawable", getActivity().getPackageName());
					// getIdentifier returns 0 when no drawable named, for example,
					// phone_category_sales_decor exists, and in that case the divider keeps its
					// layout background.
					if (resId > 0)
						categoryDivider.setBackgroundResource(resId);
					
					String translationKey = PhoneCategoryMapper.get(category.getType());
					TextView mainCategory=(TextView)categoryDivider.findViewById(R.id.main_category);
					mainCategory.setText(CultureManager.lookupTranslation(translationKey));
					TextView subCategory=(TextView)categoryDivider.findViewById(R.id.sub_category);
					// The subtitle uses the same translation key with Sub appended.
					subCategory.setText(CultureManager.lookupTranslation(translationKey+"Sub"));
					adapter.addView(categoryDivider);

					ArrayList<PhoneNumber> phoneNumbers = new ArrayList<PhoneNumber>(category.getPhoneNumbers());
					Collections.sort(phoneNumbers);
					ContactAdapter categoryAdapter = new ContactAdapter(getActivity(), phoneNumbers);
					categoryAdapter.clickListener = new OnContactClickListener()
					{
						@Override
						public void onContactClick(PhoneNumber number)
						{
							Intent intent;
							// Numbers typed Skype open that app's call URI when it is installed,
							// or its store listing otherwise. Every other type opens the dialer
							// with the number filled in but not yet called.
							if (number.getType().equals("Skype"))
							{
								if (AppUtils.isSkypeInstalled(getActivity()))
								{
									Uri skypeUri = Uri.parse("skype:" + number.getPhoneNumber() + "?call");
									intent = new Intent(Intent.ACTION_VIEW);
									intent.setData(skypeUri);
					                intent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));
					                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
								else
								{
									Uri marketUri = Uri.parse("market://details?id=com.skype.raider");
					                intent = new Intent(Intent.ACTION_VIEW, marketUri);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								}
							}
							else
							{
								Uri number_uri = Uri.parse("tel:" + number.getPhoneNumber());
								intent = new Intent(Intent.ACTION_DIAL, number_uri);
							}
							
							// If no activity can handle the intent, the error is logged and the
							// screen does not crash.
							try
							{
								startActivity(intent);
							}
							catch (ActivityNotFoundException e)
							{
								e.printStackTrace();
							}
						}
					};
					// Each category gets its own adapter, appended right after its divider.
					adapter.addAdapter(categoryAdapter);
				}
				return;
			}
		}
	}
	
	private int getCountryFlagResource(String countryCode) 
	{
		// Builds a drawable name such as contactflag_nz from NZ; the returned id is 0 when no such
		// drawable exists.
		String flagResId = "contactflag_" + countryCode.toLowerCase(Locale.ROOT);
		return getResources().getIdentifier(flagResId ,"drawable", getActivity().getPackageName());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The title is a translation key, the back button follows isBackButtonRequested, and
		// refresh stays off on this screen.
		setTitle("GL-ContactUs");
		setBackEnabled(isBackButtonRequested());
		setRefreshEnabled(false);
	}
}
