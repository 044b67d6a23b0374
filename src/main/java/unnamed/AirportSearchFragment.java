/*
 * Lets the user pick an origin airport and then a destination airport from lists grouped by
 * country. Each country gets its own AirportSearchAdapter, and all of them are merged into one
 * SectionedAdapter. Tab changes arrive through onPositionSelected, which rebuilds the list for
 * that tab. Typed text goes to every country adapter's filter, and AirportFilterCallback shows the
 * footer when all of them come back empty. Choices are kept in originAirport and
 * destinationAirport and saved to SearchFlightPreferences under origin and destination. Picking an
 * origin moves to the destination tab; picking a destination saves both and finishes the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;
import com.prinenor.jetstar.mobile.app.data.custom.SearchAirportCountry;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.data.model.AirportLocationsContent;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.prinenor.jetstar.mobile.app.view.SearchFlightToggleTabsWidget;

import java.util.ArrayList;
import java.util.List;

public final class AirportSearchFragment extends BaseFragment implements TextWatcher, PositionCallback {
	SearchAirport destinationAirport;
	JsrEditText searchEdit;
	ListView resultsList;
	View footerView;
	View emptyView;
	SearchFlightToggleTabsWidget tabsWidget;
	/**
	 * Becomes true once an airport in the rebuilt list has been marked selected, so later
	 * countries are not searched for the same code. It is reset on every tab change.
	 */
	private boolean countryMatched;
	/**
	 * The per-country adapters of the list now shown. It is cleared and refilled on each tab
	 * change, and the same list object is passed to AirportFilterCallback.
	 */
	private List<AirportSearchAdapter> countryAdapters = new ArrayList<AirportSearchAdapter>();
	SearchAirport originAirport;
	private TextView titleView;
	
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_airport_search, null);

        resultsList = (ListView) view.findViewById(R.id.airport_list);
		View header = inflater.inflate(R.layout.fragment_airport_search_header, null);
        titleView = (JsrTextView) header.findViewById(R.id.search_title);
        searchEdit = (JsrEditText) header.findViewById(R.id.search_edit);
		// Every edit refilters all country adapters through afterTextChanged.
		searchEdit.addTextWatcher(this);
		emptyView = header.findViewById(R.id.empty_search_container);
		// Added as a non-selectable header, so the title, search box and tabs scroll together with
		// the airport rows.
		resultsList.addHeaderView(header, null, false);

		View footer = inflater.inflate(R.layout.view_footer, null);
		footerView = footer.findViewById(R.id.footer);
		resultsList.addFooterView(footer, null, false);
		// Stays hidden until a filter leaves every adapter empty.
		footerView.setVisibility(View.GONE);

        // Restores the last saved route. The destination is looked up only when the origin was
        // found, so a saved destination without an origin is never restored.
        Airport airport = AirportRepository.findAirportByKey(SearchFlightPreferences.getString2("origin"));
        if (airport != null) {
            originAirport = new SearchAirport(airport);

            airport = AirportRepository.findAirportByKey(SearchFlightPreferences.getString2("destination"));
            if (airport != null) {
                destinationAirport = new SearchAirport(airport);
            }
        }

        tabsWidget = (SearchFlightToggleTabsWidget) header.findViewById(R.id.toggle_tabs_widget);
        // The fragment receives tab changes through PositionCallback.
        tabsWidget.listener = this;
        // The starting tab comes from the selection_type argument, so the arguments bundle must be
        // present.
        int selectionTab = getArguments().getInt("selection_type");
        tabsWidget.selectTab(selectionTab);
        updateTabLabels();
        
        return view;
    }
    
	@Override
	public void afterTextChanged(Editable s) {
		// One callback object is shared by all adapters. It runs as each adapter finishes, and
		// each run rechecks every adapter.
		AirportFilterCallback filterListener = new AirportFilterCallback(this, countryAdapters);
		String filterText = s.toString();
		for (AirportSearchAdapter adapter : countryAdapters) {
			adapter.getFilter().filter(filterText, filterListener);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}
	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Closes any open soft keyboard as the view is torn down.
		hideKeyboard();
		}

	final void hideKeyboard() {
		// Does nothing when detached from an activity or when no view has focus, because the
		// window token comes from the focused view.
		if (getActivity() != null) {
			final InputMethodManager manager = (InputMethodManager) getActivity().getSystemService("input_method");
			View currentFocus = getActivity().getCurrentFocus();
			if (currentFocus != null) {
				manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}
		}
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {}

	/**
	 * Each tab label shows the chosen airport's label, looked up by its code, or a choose prompt
	 * when no airport is set.
	 */
	final void updateTabLabels() {
		String from = originAirport != null
				? CultureManager.getBfairLabel(originAirport.getAirportCode())
				: CultureManager.lookupTranslation("BF01-ChooseOrigin");
		String to = destinationAirport != null
				? CultureManager.getBfairLabel(destinationAirport.getAirportCode())
				: CultureManager.lookupTranslation("BF01-ChooseDestination");				
		tabsWidget.setLabels(CultureManager.lookupTranslation("BF01-From"), from, CultureManager.lookupTranslation("BF01-To"), to);
	}

	@Override
	public final void onResume() {
		super.onResume();
		
		setTitle("HP-BookFlights");
		setBackEnabled(true);
		setRefreshEnabled(false);
	}

	@Override
	public final void onPositionSelected(final int position) {
		// Position 0 is the origin tab; any other position is treated as the destination tab.
		if (position == 0) {
			titleView.setText(CultureManager.lookupTranslation("BF01-ChooseOrigin"));
		} else {
			titleView.setText(CultureManager.lookupTranslation("BF01-ChooseDestination"));
		}
		final ListView listView = this.resultsList;
		final SectionedAdapter adapter = new SectionedAdapter();
		// Resets state before rebuilding: no match yet, search box shown, footer hidden.
		countryMatched = false;
		searchEdit.setVisibility(View.VISIBLE);
		footerView.setVisibility(View.GONE);
		//from selected
		if (position == 0) {
			countryAdapters.clear();
			// Builds one header view and one adapter per country from the cached airport
			// locations.
			for (final SearchAirportCountry country : AirportSearchUtils.buildSearchAirportCountries(true, AirportRepository.getCachedAirportLocations(), null, true)) {
				final AirportSearchAdapter countryAdapter;
				final View headerView = createCountryHeader(country.getCountryName().toUpperCase());
				adapter.addView(headerView);
				// Marks the saved origin as selected in the first country that contains its code.
				if (originAirport != null && !countryMatched) {
					countryMatched = selectMatchingAirport(originAirport, country.getAirports());
				}
				countryAdapter = new AirportSearchAdapter(getActivity(), country.getAirports());
				countryAdapter.emptyStateView = headerView;
				countryAdapter.visibilityToggler = adapter;
				countryAdapter.listener = new AirportSelectListener() {
					@Override
					public void onAirportSelected(SearchAirport airport) {
					    // An airport under the country code US is not taken. The empty view is
					    // shown and the list scrolls to the top instead.
					    if (!country.getCountryCode().equals("US")) {
	                        originAirport = airport;
	                        // Switches to the destination tab so a destination is picked next.
	                        tabsWidget.selectTab(1);
	                        airport.setSelected(true);
	                        SearchFlightPreferences.putString("origin", originAirport.getAirportCode());
	                        // Keeps the saved destination only if the new origin has a route to
	                        // it. Otherwise the destination is cleared both in memory and in
	                        // preferences.
	                        if (hasDirectRoute()) {
	                            SearchFlightPreferences.putString("destination", destinationAirport.getAirportCode());
	                        } else {
	                            destinationAirport = null;
	                            SearchFlightPreferences.putString("destination", null);
	                        }
	                        updateTabLabels();
	                        emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            resultsList.smoothScrollToPosition(0);
                        }
						hideKeyboard();
					}
				};
				adapter.addAdapter(countryAdapter);
				countryAdapters.add(countryAdapter);
			}
		} else {
			countryAdapters.clear();
			// The destination list needs an origin. It lists the countries that
			// getNonRouteAirportCountries returns for that origin.
			if (originAirport != null) {
				List<AirportLocationsContent> airportLocations = AirportRepository.getCachedAirportLocations();
				List<SearchAirportCountry> nonRouteAirportCountries = AirportSearchUtils.getNonRouteAirportCountries(originAirport.getAirport(), airportLocations);
				for (final SearchAirportCountry country : nonRouteAirportCountries) {
					final AirportSearchAdapter countryAdapter;
					final View headerView = createCountryHeader(country.getCountryName().toUpperCase());
					adapter.addView(headerView);
					// Marks the current destination as selected in the first country that lists
					// its code.
					if (destinationAirport != null && !countryMatched) {
						countryMatched = selectMatchingAirport(destinationAirport, country.getAirports());
					}
					countryAdapter = new AirportSearchAdapter(getActivity(), country.getAirports());
					countryAdapter.emptyStateView = headerView;
					countryAdapter.visibilityToggler = adapter;
					countryAdapter.listener = new AirportSelectListener() {
						@Override
						public void onAirportSelected(SearchAirport airport) {
						    if (!country.getCountryCode().equals("US")) {
	                            destinationAirport = airport;
	                            destinationAirport.setSelected(true);
	                            // Both codes are saved together, then the fragment closes.
	                            SearchFlightPreferences.putString("origin", originAirport.getAirportCode());
	                            SearchFlightPreferences.putString("destination", destinationAirport.getAirportCode());
	                            finish();	
                            }
                            else {
                                emptyView.setVisibility(View.VISIBLE);
                                resultsList.smoothScrollToPosition(0);
                            }
							hideKeyboard();
						}
					};
					adapter.addAdapter(countryAdapter);
					countryAdapters.add(countryAdapter);
				}
				// Drops the in-memory destination when the origin has no route to it. The saved
				// preference is left as it is.
				if (!hasDirectRoute()) {
					destinationAirport = null;
				}
			} else {
				// Without an origin, the search box is hidden and only a message view fills the
				// list.
				searchEdit.setVisibility(View.GONE);
				View header = LayoutInflater.from(getActivity()).inflate(R.layout.view_airport_select_message, null);
				adapter.addView(header);
			}
		}

		listView.setAdapter(adapter);
		// Clears any query left from the previous tab.
		searchEdit.setText((String) null);
		emptyView.setVisibility(View.GONE);
		hideKeyboard();
	}

	private View createCountryHeader(final String countryName) {
		final View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_shortcuts_header, null);
		final JsrTextView headerText = (JsrTextView) headerView.findViewById(R.id.country_header_text);
		headerText.setText(countryName.toUpperCase());
		return headerView;
	}
	
	/**
	 * Marks only the first airport whose code equals the given airport's code, and reports whether
	 * one was found. A list without a match is left unchanged.
	 */
	private static boolean selectMatchingAirport(final SearchAirport airport, final List<SearchAirport> list) {
		for (final SearchAirport ap : list) {
			if (airport.getAirportCode().equals(ap.getAirportCode())) {
				ap.setSelected(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * True only when a destination is set and its code appears in the origin's route codes. A null
	 * route list counts as no route. originAirport must be non-null.
	 */
	final boolean hasDirectRoute() {
		if (destinationAirport != null && originAirport.getAirport().getRoutes() != null) {
			for (final String route : originAirport.getAirport().getRoutes()) {
				if (route.equals(destinationAirport.getAirportCode())) {
					return true;
				}
			}
		}
		return false;
	}
}
