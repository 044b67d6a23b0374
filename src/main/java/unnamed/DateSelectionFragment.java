/*
 * Lets the user pick departure and return dates for a flight search. onCreate loads the one-way
 * flag and stored dates from SearchFlightPreferences. onCreateView shows those dates on the toggle
 * tabs and embeds a DateRangeFragment child, configured through its arguments. Calendar and tab
 * callbacks then update the held dates and labels. The dates are written back on confirm and on
 * detach, unless cancel was pressed.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.SearchFlightToggleTabsWidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateSelectionFragment extends BaseFragment implements View.OnClickListener, DateChangeListener, PositionCallback {
    private SearchFlightToggleTabsWidget toggleTabs;
    private DateRangeFragment calendarFragment;

    /**
     * Departure defaults to the current time. A returnMillis of 0 means no return date and hides
     * the return label.
     */
    private long departureMillis;
    private long returnMillis;
    private boolean oneWay;
    /**
     * The selected tab index. In round-trip mode, tab 0 maps to calendar mode 1 and any other tab
     * to mode 2; one-way always uses mode 0.
     */
    private int selectionMode;

    private View cancelButton;
    private View confirmButton;
    /**
     * Starts true, so leaving without pressing a button still saves. Only the cancel button clears
     * it.
     */
    private boolean saveOnDetach = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, the mode stays 0.
            selectionMode = args.getInt("selection_mode");
        }

        oneWay = SearchFlightPreferences.getBoolean2("is_one_way");
        departureMillis = SearchFlightPreferences.getLong2("departing_date", System.currentTimeMillis());

        // In one-way mode returnMillis stays 0, so saving writes 0 for returning_date.
        if (!oneWay) {
            returnMillis = SearchFlightPreferences.getLong2("returning_date", 0L);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_flight_date_selector, null);

        toggleTabs = (SearchFlightToggleTabsWidget) view.findViewById(R.id.search_flight_date_selector_toggle_tabs);
        toggleTabs.selectTab(selectionMode);
        toggleTabs.listener = this;

        // updateDateText writes to toggleTabs, so it must be called after toggleTabs is assigned.
        updateDateText();

        cancelButton = view.findViewById(R.id.date_selector_cancel_button);
        cancelButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.date_selector_confirm_button);
        confirmButton.setOnClickListener(this);

        calendarFragment = new DateRangeFragment();
        calendarFragment.listener = this;

        Bundle args = new Bundle();
        // One-way passes a single date. Round trip passes start_date always and end_date only when
        // a return date is set.
        if (oneWay) {
            args.putInt("selection_mode", 0);
            args.putSerializable("single_date", new Date(departureMillis));
        } else {
            if (selectionMode == 0) {
                args.putInt("selection_mode", 1);
            } else {
                args.putInt("selection_mode", 2);
            }
            args.putSerializable("start_date", new Date(departureMillis));
            if (returnMillis > 0) {
                args.putSerializable("end_date", new Date(returnMillis));
            }
        }

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = DateFormatter.DATE_FORMAT;
        long currentTimeMillis = System.currentTimeMillis();
        // Calendar.MONTH is zero-based, so adding 1 gives a value from 1 to 12 for the opening
        // month.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putString("minDate", dateFormat.format(currentTimeMillis));
        // latest selectable date is 364 days from now
        args.putString("maxDate", dateFormat.format(currentTimeMillis + 31449600000L));
        args.putBoolean("sixWeeksInCalendar", true);
        args.putInt("startDayOfWeek", Calendar.MONDAY);
        args.putBoolean("enableSwipe", false);
        calendarFragment.setArguments(args);

        FragmentManager manager = this.getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Uses replace rather than add, so recreating the view swaps in a new calendar instead of
        // stacking another one.
        transaction.replace(R.id.date_selector_calendar_container, calendarFragment);
        transaction.commit();

        return view;
    }

    private void updateDateText() {
        // Shows the full weekday name, the full month name and a two-digit day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd");
        if (oneWay) {
            toggleTabs.setLabels(
                    CultureManager.lookupTranslation("BF01-Departing"),
                    dateFormat.format(departureMillis),
                    null,
                    null
            );
        } else {
            if (returnMillis > 0) {
                toggleTabs.setLabels(
                        CultureManager.lookupTranslation("BF01-Departing"),
                        dateFormat.format(departureMillis),
                        CultureManager.lookupTranslation("BF01-Returning"),
                        dateFormat.format(returnMillis)
                );
            } else {
                toggleTabs.setLabels(
                        CultureManager.lookupTranslation("BF01-Departing"),
                        dateFormat.format(departureMillis),
                        CultureManager.lookupTranslation("BF01-Returning"),
                        null
                );
            }
        }
    }

    @Override
    public void onSingleDateSelected(Date date) {
        departureMillis = date.getTime();
        updateDateText();
    }

    @Override
    public void onStartDateSelected(Date date) {
        onSingleDateSelected(date);
    }

    @Override
    public void onEndDateSelected(Date date) {
        // A null end date clears the return date back to 0.
        if (date != null) {
            returnMillis = date.getTime();
        } else {
            returnMillis = 0;
        }

        updateDateText();
    }

    @Override
    public void onPositionSelected(int position) {
        selectionMode = position;
        if (oneWay) {
            calendarFragment.setSelectionMode(0);
        } else {
            if (selectionMode == 0) {
                calendarFragment.setSelectionMode(1);
            } else {
                calendarFragment.setSelectionMode(2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel turns saving off so that onDetach writes nothing. Confirm saves now and leaves
        // the flag on, so onDetach writes the same values again. Any click finishes the screen.
        if (v == cancelButton) {
            saveOnDetach = false;
        } else if (v == confirmButton) {
            saveOnDetach = true;
            saveDates();
        }

        finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (saveOnDetach) {
            saveDates();
        }
    }

    private void saveDates() {
        SearchFlightPreferences.putLong("departing_date", departureMillis);
        SearchFlightPreferences.putLong("returning_date", returnMillis);
    }
}
