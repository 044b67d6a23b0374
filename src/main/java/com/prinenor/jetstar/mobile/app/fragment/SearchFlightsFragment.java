/*
 * Shows the flight search form, made of origin, destination, dates, passenger counts and return or
 * one-way choice, and opens the booking flow from it. Form values live in SearchFlightPreferences:
 * count and tab changes write there, and refreshSearchFields redraws every field from the stored
 * values. A cookie preload runs as soon as the view is built and keeps the search button disabled
 * until it ends. A search validates the form, runs a new preload, and then opens one of two
 * booking fragments chosen by a feature toggle. Recent searches load asynchronously, and tapping
 * one refills the form and clicks search.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;
import com.prinenor.jetstar.mobile.app.fragment.web.dotrez.NgbeBookingFlowFragment;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.utils.CookiePreloadUtils;
import com.prinenor.jetstar.mobile.app.view.ChangeCountWidget;
import com.prinenor.jetstar.mobile.app.view.RecentSearchesContainer;
import com.prinenor.jetstar.mobile.app.view.ToggleButtonsWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AdobeTracker;
import unnamed.AirportSearchFragment;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.ChangeCountListener;
import unnamed.CultureManager;
import unnamed.DateSelectionFragment;
import unnamed.ErrorReporter;
import unnamed.FlightBookingFragment;
import unnamed.PageFragment;
import unnamed.RecentSearchCallback;
import unnamed.RecentSearches;
import unnamed.RecentSearchesCallback;
import unnamed.RefreshListener;
import unnamed.SearchFlightPreferences;
import unnamed.SearchFormValidator;
import unnamed.SpecificAssistanceFragment;
import unnamed.WebFragment;
import unnamed.WebViewUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment to hold the search flights screen - this controls the date, location and passenger type selections
 * which then launch the booking flow.
 */
public class SearchFlightsFragment extends BaseFragment implements RefreshListener, ChangeCountListener, RecentSearchCallback {

	/**
	 * Replaces the container with a new instance and pushes a named back stack entry; the four
	 * animations cover entering and exiting both when pushed and when popped.
	 */
	public static void show(FragmentManager fragmentHost) {
		FragmentTransaction transaction = fragmentHost.beginTransaction();
		transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
		transaction.replace(R.id.container, new SearchFlightsFragment()).addToBackStack("SearchFlightsFragment").commit();
	}

	/**
	 * These views are bound by ButterKnife.bind in onCreateView, so they stay null until that call
	 * has run.
	 */
	@BindView(R.id.scroll_container) ScrollView scrollContainer;
	@BindView(R.id.adult_count) ChangeCountWidget adultCount;
	@BindView(R.id.child_count) ChangeCountWidget childCount;
	@BindView(R.id.infant_count) ChangeCountWidget infantCount;
	@BindView(R.id.flight_type) ToggleButtonsWidget flightType;
	@BindView(R.id.search_button) View searchButton;
	@BindView(R.id.returning_button) View returningButton;
	@BindView(R.id.time_divider) View timeDivider;
	@BindView(R.id.recent_searches_container) RecentSearchesContainer recentSearchesContainer;

	/**
	 * Created in onCreateView from the inflated root; the search button reuses it to start a new
	 * preload, and onDestroyView destroys its web view.
	 */
	private CookiePreloadUtils cookiePreloadUtils;

	View root;

	/**
	 * Not assigned anywhere in this class; it is handed to CookiePreloadUtils in onCreateView and
	 * is dereferenced when a search opens the booking flow, so it has to be set by then.
	 */
	public FeatureToggleService featureToggleService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// When the stored flag is set, the fragment finishes and puts a web page in the container
		// instead; returning null leaves it with no view and skips all the setup below.
		if (JsrPreferences.isUsIpAddress(JsrApplication.getAppContext())) {
			finish();
			WebFragment webFragment = new WebFragment();
			Bundle bundleFragment = new Bundle();
			// The culture stored in preferences is passed to the page as its locale query
			// parameter.
			bundleFragment.putString("url", "https://mobile-hybrid.airline.example/unavailable/?locale=" + JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()));
			bundleFragment.putInt("logo", R.drawable.logo_splash);
			bundleFragment.putString("title", "HP-BookFlights");
			bundleFragment.putBoolean("no_background", true);
			webFragment.setArguments(bundleFragment);

			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.addToBackStack((String) null);
			transaction.replace(R.id.container, webFragment);
			transaction.commit();

			return null;
		}
		root = inflater.inflate(R.layout.activity_search_flights_two, null);
		ButterKnife.bind(this, root);

		View inFlightHealthView = root.findViewById(R.id.inFlightHealthBanner);
		// The in-flight health banner is shown and clickable only when the culture equals ja_jp,
		// ignoring case; every other culture hides it.
		if (JsrPreferences.getCulture(getActivity()).equalsIgnoreCase("ja_jp")) {
			inFlightHealthView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PageFragment page = new PageFragment();
					Bundle bundle = new Bundle();
					bundle.putString(PageFragment.pageIdArg, "planning-and-booking/in-flight-health");
					page.setArguments(bundle);
					navigateTo(page);
				}
			});

			inFlightHealthView.setVisibility(View.VISIBLE);
		}
		else {
			inFlightHealthView.setVisibility(View.GONE);
		}

		recentSearchesContainer.autoExpandFirst = true;
		recentSearchesContainer.expandOnBind = true;
		recentSearchesContainer.listener = this;

		this.adultCount.listener = this;
		this.adultCount.minCount = 1;
		String culture = JsrPreferences.getCulture(getContext());
		// Checks are substring matches on the culture, and the au test runs first: "en_au" gives
		// 50, "en_nz" gives 10, and "ja_jp" gives 9.
		adultCount.maxCount = culture.contains("au") ? 50 : culture.contains("nz") ? 10 : 9;

		this.childCount.listener = this;
		this.childCount.minCount = 0;
		String childCulture = JsrPreferences.getCulture(getContext());
		// Children may go up to 50 when the culture contains au or nz, and up to 5 for every other
		// culture.
		childCount.maxCount = !childCulture.contains("au") && !childCulture.contains("nz") ? 5 : 50;

		this.infantCount.listener = this;
		this.infantCount.minCount = 0;
		getContext();
		// The infant limit is fixed at 2 whatever the culture.
		infantCount.maxCount = 2;

		TextView childrenNotes = (TextView) root.findViewById(R.id.children_tip);
		TextView infantNotes = (TextView) root.findViewById(R.id.infants_tip);

		// Each note gets a leading space so it stays apart from the label's existing text once
		// appendNote shrinks it.
		SearchFlightsFragment.appendNote(childrenNotes, " " + CultureManager.lookupTranslation("BF01-PAXType2Note"));
		SearchFlightsFragment.appendNote(infantNotes, " " + CultureManager.lookupTranslation("BF01-PAXType3Note"));

		ToggleButtonsWidget toggle = this.flightType;

		String oneWay = CultureManager.lookupTranslation("BF01-FlightType1");
		String returning = CultureManager.lookupTranslation("BF01-FlightType2");

		// The first tab is the return trip and the second is one-way, so tab index 1 means
		// one-way, both in the listener below and in refreshSearchFields.
		toggle.firstLabel.setText(returning);
		toggle.firstContent.setText(returning);
		toggle.secondLabel.setText(oneWay);
		toggle.secondContent.setText(oneWay);

		// A tab change stores the one-way flag first, because applyOneWayState reads it back from
		// preferences to show or hide the return date controls.
		this.flightType.listener = index -> {
      SearchFlightPreferences.putBoolean("is_one_way", index == 1);
      this.applyOneWayState();

      SearchFormValidator.resetSearchErrors(root);
    };

		// The first fill of the form selects the stored tab without animation.
		refreshSearchFields(false);

		// load recent searches
		RecentSearches.loadRecentSearches( new RecentSearchesCallback() {
			@Override
			public void onError() {
				getActivity();
				AdobeTracker.trackState(getScreenName(R.string.ADS_FlightBooking_HomePageLoad), null);
			}

			@Override
			public void onSuccess(List<BoxeverRecentSearch> recentSearches) {
				if (recentSearches.isEmpty()) {
					getActivity();
					AdobeTracker.trackState(getScreenName(R.string.ADS_FlightBooking_HomePageLoad), null);
				} else {
					// set groups
					List pairs = new ArrayList<>();
					for (BoxeverRecentSearch search : recentSearches) {
						List items = new ArrayList<>();
						items.add(search);

						String title = CultureManager.getBfairLabel(search.getOrigin()) + " to " + CultureManager.getBfairLabel(search.getDestination());
						pairs.add(new Pair<>(title, items));
					}

					RecentSearchesContainer container = recentSearchesContainer;
					container.setItems(pairs);
					HashMap<String, Object> contextData = new HashMap<>();
					contextData.put("PersOfferType", "recentsearches");
					contextData.put("PersOffers", "recentsearches");
					String trackingName = AdobeTracker.buildTrackingName("Native Book flights");
					AdobeTracker.trackState(trackingName, contextData);

					// The container gets its scroll view only after a 500 ms delay, not straight
					// after setItems.
					recentSearchesContainer.postDelayed(new Runnable() {
						@Override
						public void run() {
							recentSearchesContainer.scrollView = scrollContainer;
						}
					}, 500);
				}
			}
		});

		// Subscribing here starts the preload at once; onSubscribe disables search synchronously,
		// so the button is already off before the view is returned.
		this.cookiePreloadUtils = new CookiePreloadUtils(this.root, featureToggleService);

		// The search button is disabled as soon as the preload starts and re-enabled when it
		// completes. If the preload fails, the button is also re-enabled so a search can retry it.
		this.cookiePreloadUtils.createPreloadObservable().subscribe(new CompletableObserver() {
			@Override
			public void onSubscribe(Disposable d) {
				searchButton.setEnabled(false);
			}

			@Override
			public void onComplete() {
				searchButton.setEnabled(true);
			}

			@Override
			public void onError(Throwable e) {
				ErrorReporter.logException(new Exception(e));
				searchButton.setEnabled(true);
			}
		});

		return this.root;
	}

	/**
	 * Stored airport codes are uppercased before their labels are looked up, and a missing code
	 * shows the choose prompt instead. Counts default to one adult, no children and no infants
	 * when nothing is stored.
	 */
	private void refreshSearchFields(boolean animateSelection) {
		TextView textView = root.findViewById(R.id.origin_airport);
		String originAirport = SearchFlightPreferences.getString2("origin");
		if (originAirport != null) textView.setText(CultureManager.getBfairLabel(originAirport.toUpperCase()));
		else textView.setText(CultureManager.lookupTranslation("BF01-ChooseOrigin"));

		textView = root.findViewById(R.id.destination_airport);
		String destinationAirport = SearchFlightPreferences.getString2("destination");
		if (destinationAirport != null) textView.setText(CultureManager.getBfairLabel(destinationAirport.toUpperCase()));
		else textView.setText(CultureManager.lookupTranslation("BF01-ChooseDestination"));

		this.updateDates();
		this.adultCount.setCount(SearchFlightPreferences.getInt2("adult_count", 1));
		this.childCount.setCount(SearchFlightPreferences.getInt2("child_count", 0));
		this.infantCount.setCount(SearchFlightPreferences.getInt2("infant_count", 0));

		if (this.applyOneWayState()) this.flightType.selectTab(1, animateSelection);
		else this.flightType.selectTab(0, animateSelection);
	}

	private void updateDates() {
		SimpleDateFormat day, month;
		// SimpleDateFormat is built without a locale, so day and month names follow the device
		// default; the five listed cultures and ko_kr only swap in their own word order and
		// suffixes.
		if (JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("ja_jp") || JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("zh_cn") || JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("zh_hk") || JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("zh_sg") || JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("zh_tw")) {
			day = new SimpleDateFormat("dd日 EEEE");
			month = new SimpleDateFormat("yyyy年M月");
		} else if (JsrPreferences.getJetstarCulture(JsrApplication.getAppContext()).equalsIgnoreCase("ko_kr")) {
			day = new SimpleDateFormat("dd일 EEEE");
			month = new SimpleDateFormat("yyyy년M월");
		} else {
			day = new SimpleDateFormat("EEEE dd");
			month = new SimpleDateFormat("MMMM yyyy");
		}

		long today = AppUtils.getStartOfToday();

		// A departing date earlier than the start of today is clamped and written back, so a
		// stored date from yesterday is both saved and shown as today.
		long departingDate = SearchFlightPreferences.getLong2("departing_date", today);

		if (departingDate < today) {
			SearchFlightPreferences.putLong("departing_date", today);
			departingDate = today;
		}

		TextView textView;

		textView = root.findViewById(R.id.departing_day);
		textView.setText(day.format(departingDate));

		textView = root.findViewById(R.id.departing_month);
		textView.setText(month.format(departingDate));

		// Zero means no return date chosen; a return date before today is reset to zero in
		// preferences, and both labels are emptied.
		long returningDate = SearchFlightPreferences.getLong2("returning_date", 0L);

		textView = root.findViewById(R.id.returning_day);
		TextView monthView = root.findViewById(R.id.returning_month);

		if (returningDate != 0) {
			if (returningDate >= today) {
				textView.setText(day.format(returningDate));
				monthView.setText(month.format(returningDate));

				return;
			}
			SearchFlightPreferences.putLong("returning_date", 0L);
		}

		textView.setText(null);
		monthView.setText(null);
	}

	/**
	 * Returns the stored one-way flag so refreshSearchFields can pick the matching tab; one-way
	 * hides the return button and its divider, and otherwise both are shown.
	 */
	final boolean applyOneWayState() {
		boolean oneWay = SearchFlightPreferences.getBoolean2("is_one_way");

		if (oneWay) {
			returningButton.setVisibility(View.GONE);
			timeDivider.setVisibility(View.GONE);
		} else {
			returningButton.setVisibility(View.VISIBLE);
			timeDivider.setVisibility(View.VISIBLE);
		}

		return oneWay;
	}

	/**
	 * The selection type is 0 for origin and 1 for destination. Unlike navigateTo, this goes
	 * through the activity's support fragment manager and sets no animations.
	 */
	private void openLocationPicker(int location) {
		Bundle args = new Bundle();
		args.putInt("selection_type", location);

		AirportSearchFragment locationPicker = new AirportSearchFragment();
		locationPicker.setArguments(args);
		locationPicker.requestBackButton();

		FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
		transaction.addToBackStack((String) null);
		transaction.replace(R.id.container, locationPicker);
		transaction.commit();
	}

	/**
	 * Builds a new spannable from the current text plus the note. Only the note is shrunk: a label
	 * 8 characters long with a 6-character note gets the span over 8 to 14, drawn at three
	 * quarters of the normal size.
	 */
	private static void appendNote(TextView textView, String note) {
		Spannable spannable = new SpannableString(textView.getText() + note);
		spannable.setSpan(new RelativeSizeSpan(0.75f), spannable.length() - note.length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		textView.setText(spannable, TextView.BufferType.SPANNABLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each time the screen resumes it shows the native header, tells the activity it resumed,
		// and turns off back and refresh.
		showNativeHeader();
		((BaseActivity) getActivity()).onFragmentResumed();
		setBackEnabled(false);
		setRefreshEnabled(false);
	}

	@Override
	public final void onCountSet(ChangeCountWidget countWidget, int value) {
		// Each widget saves its value under its own key, and a widget that is none of the three
		// saves nothing, although the form is still validated.
		if (countWidget == adultCount) SearchFlightPreferences.putInt("adult_count", value);
		else if (countWidget == childCount) SearchFlightPreferences.putInt("child_count", value);
		else if (countWidget == infantCount) SearchFlightPreferences.putInt("infant_count", value);

		// The count error hides once the counts are valid; the other errors clear only when the whole form passes.
		if (SearchFormValidator.validateSearchForm(root)) SearchFormValidator.resetSearchErrors(root);
	}

	@Override
	public final void onCountReset(ChangeCountWidget countWidget) {
		// Only a reset of the infant widget shows the infant total error; resets of the adult and
		// child widgets are ignored.
		if (countWidget == infantCount) SearchFormValidator.showTotalInfantsError(root);
	}

	@OnClick(R.id.choose_origin)
	void onChooseOriginClick() {
		openLocationPicker(0);
	}

	@OnClick(R.id.choose_destination)
	void onChooseDestinationClick() {
		openLocationPicker(1);
	}

	@OnClick(R.id.search_button)
	void onSearchButtonClick() {
		// When validation fails nothing else happens here. When it passes, a new preload runs and
		// the booking fragment opens only when that preload completes, with the toggle read at
		// that moment to choose the booking fragment or the older one.
		if (SearchFormValidator.validateSearchForm(root)) {
			Completable preloadObservable = this.cookiePreloadUtils.createPreloadObservable();
			Action openBookingFlow = new Action() {
				@Override
				public void run() {
					navigateTo(featureToggleService.isNGBEEnabled() ? new NgbeBookingFlowFragment() : new FlightBookingFragment());
				}
			};
			preloadObservable.subscribe(openBookingFlow);
		}
	}

	@OnClick(R.id.departing_date)
	void onDepartingButtonClick() {
		DateSelectionFragment dateSelection = new DateSelectionFragment();

		Bundle args = new Bundle();
		// Mode 0 asks the date picker for the departing date; the returning handler below passes
		// 1.
		args.putInt("selection_mode", 0);

		dateSelection.setArguments(args);
		navigateTo(dateSelection);
	}

	@OnClick(R.id.returning_button)
	void onReturningButtonClick() {
		DateSelectionFragment dateSelection = new DateSelectionFragment();

		Bundle args = new Bundle();
		args.putInt("selection_mode", 1);

		dateSelection.setArguments(args);
		navigateTo(dateSelection);
	}

	@OnClick(R.id.specific_assistance)
	void onSpecificAssistanceClick() {
		navigateTo(new SpecificAssistanceFragment());
	}

	@OnClick(R.id.child_travelling)
	void onChildTravellingClick() {
		PageFragment page = new PageFragment();
		Bundle bundle = new Bundle();
		bundle.putString(PageFragment.pageIdArg, "childrensupervision");
		// The children's supervision page is shown with its own alternate layout, not the page
		// fragment's default one.
		bundle.putInt(PageFragment.alternateLayoutArg, R.layout.fragment_page_children);
		page.setArguments(bundle);
		navigateTo(page);
	}

	@Override
	public void onDestroyView() {
		// Any exception while destroying the preload's web view is logged and swallowed, so
		// super.onDestroyView still runs.
		CookiePreloadUtils cookiePreloadUtils = this.cookiePreloadUtils;
		try {
			WebViewUtils.detachAndDestroy(cookiePreloadUtils.webView);
		} catch (Exception e) {
			ErrorReporter.logException(e);
		}
		super.onDestroyView();
	}

	/**
	 * Navigates from within the fragment to another fragment.
	 *
	 * @param baseFragment fragment to navigate to
	 */
	protected final void navigateTo(BaseFragment baseFragment) {
		// The target is asked to show a back button and gets the same animations and back stack
		// handling as show, but with an unnamed entry.
		baseFragment.requestBackButton();

		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
		transaction.addToBackStack((String) null);
		transaction.replace(R.id.container, baseFragment);
		transaction.commit();
	}

	@Override
	public final void onRecentSearch(BoxeverRecentSearch recentSearch) {
		// Taps on a recent search are ignored while the search button is disabled, for example
		// while the initial cookie preload is running.
		if(searchButton.isEnabled()) {
			HashMap<String, Object> contextData = new HashMap<>();
			contextData.put("PersOfferTypeTapped", "recentsearches");
			contextData.put("PersOfferTapped", "recentsearches");
			String trackingName = AdobeTracker.buildTrackingName("Native Book flights:Tap Recent Search");
			AdobeTracker.trackState(trackingName, contextData);

			// The tapped search is recorded, then refreshSearchFields(true) redraws the form from
			// preferences with an animated tab change, and performClick runs onSearchButtonClick
			// with its validation and preload.
			RecentSearches.trackRecentSearch(recentSearch);
			this.refreshSearchFields(true);
			this.searchButton.performClick();
		}
	}
}
