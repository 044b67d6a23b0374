/*
 * Lets the user pick a departure airport (airportType 0) or a destination airport (any other
 * value) for special offers, then reopens the offers list. onCreateView zips the grouped airports
 * from AirportRepository with the nearest-airport group and shows the result in a sectioned list.
 * The first section always holds a single translated "all airports" row, and picking that row
 * clears the stored choice. Typing into the edit text filters all groups by translated airport
 * name. A tap saves the choice in JsrPreferences and replaces this fragment with a
 * SpecialOffersFragment. airportGroups is shared by the subscriber, the text watcher and
 * buildAdapterItems, so all three read the same full list.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.view.JsrEditText;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdobeTracker;
import unnamed.AirportRepository;
import unnamed.BaseFragment;
import unnamed.CultureManager;
import unnamed.SectionedOfferAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

public class SpecialOffersChangeAirportFragment extends BaseFragment
{
	@BindView(R.id.lv_airports)  ListView          lvAirports;
	@BindView(R.id.rl_no_airport)  RelativeLayout    rlNoAirport;
	@BindView(R.id.spinner)  LinearLayout      spinner;
	@BindView(R.id.airport_type_label)  JsrTextView       airportTypeLabel;
	@BindView(R.id.edit_text)  JsrEditText       editText;

	/**
	 * 0 means departure ("from"), any other value means destination ("to"); it defaults to 0 when
	 * the argument is absent.
	 */
	int airportType;
	// adapter listing the airports grouped in sections
	SectionedOfferAdapter adapter;

	/**
	 * The full, unfiltered list in display order: the "all_option" group, then the nearest-airport
	 * group if it has airports, then the repository groups.
	 */
	List<Pair<String, List<String>>> airportGroups = new ArrayList<>();
	/**
	 * Reused for every keystroke. It is cleared before each search and holds each matching code
	 * once, even if the code sits in several groups.
	 */
	List<String>                     matchingAirports = new ArrayList<>();
	private DisposableObserver       airportsObserver;

	/**
	 * A single-element list holding the translated "all airports" label, rebuilt in each
	 * onCreateView and shared statically.
	 */
	public static List<String>  allAirportsList;
	private String              previouslySelectedAirport;
	public static String allAirportsLabel;
	/**
	 * Building sections from this empty list yields zero sections, which the search path uses to
	 * empty the list.
	 */
	public static final List<Pair<String, List<String>>> emptyAirportGroups = new ArrayList<>();

	public SpecialOffersChangeAirportFragment()
	{
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getActivity();
		AdobeTracker.trackState(this.getScreenName(R.string.screenname_specialoffers_change_airport), null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_special_offers_change_airport, null);

		Bundle args = getArguments();
		if(args != null)
		{
			previouslySelectedAirport = args.getString("previously-selected");
			airportType = args.getInt("airport_type", 0);
		}

		// The views must be bound before airportTypeLabel and the other views are used below.
		ButterKnife.bind(this, rootView);

		if(airportType == 0)
		{
			airportTypeLabel.setTranslatedText("App-SplOffrs-DepartingFrom");
		}
		else
		{
			airportTypeLabel.setTranslatedText("SSO-DepartingTo");
		}

		// Must be set before any buildAdapterItems call or item click, both of which compare rows
		// against this label.
		allAirportsLabel = CultureManager.lookupTranslation("SSO-AllAirports");
		allAirportsList = Lists.newArrayList(allAirportsLabel);

		editText.addTextWatcher(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence sequence, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence sequence, final int start, final int before, final int count)
			{
				// Clearing the text restores the full grouped list instead of search results.
				if(sequence.length() == 0)
				{
					lvAirports.setVisibility(View.VISIBLE);
					rlNoAirport.setVisibility(View.GONE);
					spinner.setVisibility(View.GONE);
					adapter.sections = buildAdapterItems(airportGroups);
					adapter.notifyDataSetChanged();

					if(adapter.getCount() == 0)
					{
						lvAirports.setVisibility(View.GONE);
						rlNoAirport.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					matchingAirports.clear();

					// Both the typed text and each airport name are lower-cased with the default
					// locale, so matching ignores case.
					final String fragment = sequence.toString().toLowerCase();

					final List<Pair<String, List<String>>> items = airportGroups;

					for(Pair<String, List<String>> group : items)
					{
						final List<String> groupsAirportCodes = group.second;

						for(String airportCode : groupsAirportCodes)
						{
							// Matching runs against the translated airport name, but the code is
							// what gets stored. Typing "an" keeps every code whose label contains
							// "an" in any case.
							final String airportName = CultureManager.getBfairLabel(airportCode);

							if(airportName.toLowerCase(Locale.getDefault()).contains(fragment) && !matchingAirports.contains(airportCode))
							{
								matchingAirports.add(airportCode);
							}
						}
					}

					// With no match, the list is replaced by the no-airport panel.
					if(matchingAirports.size() == 0)
					{
						spinner.setVisibility(View.GONE);
						adapter.sections = buildAdapterItems(emptyAirportGroups);
						adapter.notifyDataSetChanged();

						if(adapter.getCount() == 0)
						{
							lvAirports.setVisibility(View.GONE);
							rlNoAirport.setVisibility(View.VISIBLE);
						}

						lvAirports.setVisibility(View.GONE);
						rlNoAirport.setVisibility(View.VISIBLE);
					}
					else
					{
						List<Pair<String, List<String>>> resultsList = new ArrayList<>();
						// All matches go into one section keyed "search_list", so the results have
						// no grouping.
						resultsList.add(new Pair<>("search_list", matchingAirports));

						lvAirports.setVisibility(View.VISIBLE);
						rlNoAirport.setVisibility(View.GONE);
						spinner.setVisibility(View.GONE);
						adapter.sections = buildAdapterItems(resultsList);
						adapter.notifyDataSetChanged();

						if(adapter.getCount() == 0)
						{
							lvAirports.setVisibility(View.GONE);
							rlNoAirport.setVisibility(View.VISIBLE);
						}
					}
				}
			}

			@Override
			public void afterTextChanged(Editable editable)
			{

			}
		});

		airportGroups.clear();
		// The adapter starts with no sections, because airportGroups was just cleared; onNext
		// fills it in later.
		adapter = new SectionedOfferAdapter(this.getActivity(), buildAdapterItems(airportGroups));
		lvAirports.setAdapter(adapter);
		lvAirports.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Choosing the "all airports" row stores null, which clears the saved airport for
				// this direction.
				final String selectedOption = lvAirports.getItemAtPosition(position).toString();
				String airport = selectedOption;
				if(allAirportsLabel.equals(selectedOption))
				{
					airport = null;
				}

				if(airportType != 0)
				{
					JsrPreferences.setSelectedToAirport(JsrApplication.getAppContext(), (String)airport);
				}
				else
				{
					JsrPreferences.setSelectedFromAirport(JsrApplication.getAppContext(), (String)airport);
				}

				final FragmentActivity fragmentActivity = getActivity();
				if(fragmentActivity != null)
				{
					// The keyboard opened by the search field is hidden before the offers screen
					// replaces this one.
					final InputMethodManager imm = (InputMethodManager)fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
					final View currentFocus = fragmentActivity.getCurrentFocus();
					if(currentFocus != null)
					{
						imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
					}
				}

				reloadSpecialOffersFragment();
			}
		});

		// The spinner stays visible until the zipped load either delivers (onNext) or fails
		// (onError).
		spinner.setVisibility(View.VISIBLE);

		Observable o;
		if(airportType == 0)
		{
			o = AirportRepository.getGroupedAirports();
		}
		else
		{
			String fromAirport = JsrPreferences.getSelectedFromAirport(this.getContext());
			// For destinations, when a departure airport is saved, only airports on routes from it
			// are listed; otherwise all route groups are.
			o = !TextUtils.isEmpty(fromAirport) ? AirportRepository.getRouteAirportGroups(fromAirport) : AirportRepository.getRouteGroups();
		}

		Observable besAirport = AirportRepository.getNearestAirport();
		// puts the nearest airport group in front when it has airports
		BiFunction func = new BiFunction()
		{
			@Override
			public Object apply(final Object groupsObject, final Object nearestObject)
			{
				// The groups list from the repository is changed in place; the nearest pair goes
				// to index 0 only if its airport list is not empty.
				List groups = (List)groupsObject;
				Pair nearestPair = (Pair)nearestObject;
				if(!((List)nearestPair.second).isEmpty())
				{
					groups.add(0, nearestPair);
				}
				return groups;
			}
		};

		// combine both sources; on subscribe the list is reset to the "all airports" option
		Observable zipped = o.zipWith(besAirport, func).observeOn(AndroidSchedulers.mainThread());
		// Runs on subscribe, before any onNext, so the "all airports" group is always first and
		// earlier data is dropped on each new subscription.
		Consumer resetAction = new Consumer()
		{
			@Override
			public void accept(final Object disposable)
			{
				airportGroups.clear();
				airportGroups.add(0, Pair.create(String.valueOf("all_option"), allAirportsList));
			}
		};
		// Kept so onDestroyView can dispose it; results are observed on the main thread because
		// they touch views.
		airportsObserver = (DisposableObserver)zipped.doOnSubscribe(resetAction).subscribeWith(new DisposableObserver()
		{
			@Override public void onNext(Object pairs)
			{
				// Appends after the "all_option" group. For a nearest group N and repository
				// groups G1 and G2, the final order is all_option, N, G1, G2.
				airportGroups.addAll((List)pairs);

				spinner.setVisibility(View.GONE);
				adapter.sections = buildAdapterItems(airportGroups);
				adapter.notifyDataSetChanged();

				if(adapter.getCount() == 0)
				{
					lvAirports.setVisibility(View.GONE);
					rlNoAirport.setVisibility(View.VISIBLE);
				}
			}

			@Override public void onComplete()
			{
			}

			// Any load failure hides the list and shows the no-airport panel instead of a partial
			// list.
			@Override public void onError(Throwable e)
			{
				spinner.setVisibility(View.GONE);
				lvAirports.setVisibility(View.GONE);
				rlNoAirport.setVisibility(View.VISIBLE);
			}
		});

		return rootView;
	}

	/**
	 * Also triggered by clicks on basic_nav_header. launch_type is put before this fragment's
	 * arguments are copied in, so an argument with the same key would replace the 3.
	 */
	@OnClick void reloadSpecialOffersFragment()
	{
		SpecialOffersFragment specialOffersFragment = new SpecialOffersFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("launch_type", 3);
		bundle.putAll(getArguments());
		specialOffersFragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_from_right, R.anim.fragment_slide_to_left, R.anim.dialog_noop, R.anim.dialog_noop);
		// Replaces the main container and adds the transaction to the back stack, so Back returns to this
		// picker.
		fragmentTransaction.replace(R.id.container, specialOffersFragment).addToBackStack((String)null).commit();
	}

	/**
	 * Turns groups of codes into sections of (code, selected) rows; only the previously selected
	 * airport is marked true. For example, with previouslySelectedAirport null, only the "all
	 * airports" row is true; with it set to "X", only "X" rows are true.
	 */
	final List<Pair<String, List<Pair<String, Boolean>>>> buildAdapterItems(List<Pair<String, List<String>>> items)
	{
		List<Pair<String, List<Pair<String, Boolean>>>> sections = new ArrayList<>();

		for(Pair<String, List<String>> group : items)
		{
			List<Pair<String, Boolean>> itemsList = new ArrayList<>();

			List<String> itemsCodes = group.second;
			for(String area : itemsCodes)
			{
				if(previouslySelectedAirport == null && area.equals(allAirportsLabel))
				{
					itemsList.add(Pair.create(area, true));
				}
				else if(area.equals(previouslySelectedAirport))
				{
					itemsList.add(Pair.create(area, true));
				}
				else
				{
					itemsList.add(Pair.create(area, false));
				}
			}
			sections.add(Pair.create(group.first, itemsList));
		}
		return sections;
	}

	@Override public void onResume()
	{
		super.onResume();
		this.setTitle("HP-SpecialOffers");
		this.setRefreshEnabled(false);
		this.setBackEnabled(true);
	}

	@Override public void onDestroyView()
	{
		// Disposing stops onNext and onError from touching views after they are torn down.
		if(airportsObserver != null)
		{
			airportsObserver.dispose();
		}
		super.onDestroyView();
	}

}
