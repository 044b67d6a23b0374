/*
 * Shows one month of a calendar picker. onCreate reads the month, year, range and layout options
 * from the arguments, and onCreateView wires the header buttons, the weekday row and the month
 * adapter that the subclass supplies. refreshView then pushes the title, the calendar data and the
 * free-form data map into that adapter. The month and year pair, the min/max range and the
 * disabled and highlighted day lists are shared state. The day lists reach the adapter by
 * reference, and nothing is redrawn until onCreateView has created the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a header with the month title and previous / next buttons, a row of weekday
 * names and a grid of day cells drawn by the adapter from createMonthAdapter.
 * Arguments: "month" (1-12), "year", "minDate" and "maxDate" (DateFormatter text),
 * "sixWeeksInCalendar", "startDayOfWeek" (a Calendar day constant) and "enableSwipe".
 * Taps on days inside the min / max range go to dateListener.
 */
public abstract class DatePickerBaseFragment extends Fragment {
    public static final String MIN_DATE = "minDate";
    public static final String MAX_DATE = "maxDate";
    public static final String DISABLED_DATES = "disabledDates";
    public static final String HIGHLIGHT_DATES = "highlightDates";
    public static final String SIX_WEEKS_IN_CALENDAR = "sixWeeksInCalendar";
    public static final String START_DAY_OF_WEEK = "startDayOfWeek";

    protected TextView monthTitleView;
    protected View headerView;
    protected ImageButton previousButton;
    protected ImageButton nextButton;
    protected GridView weekdayGridView;
    protected GridView dateGridView;
    /**
     * month is 1-12, not Calendar's 0-11, so it is converted with month - 1 wherever a Calendar is
     * set from it.
     */
    protected int month;
    protected int year;
    protected DateClickListener dateListener;
    /**
     * Passed to the adapter as selection data on each refresh. getDataMap returns this same map,
     * so callers can fill it before calling refreshView.
     */
    protected HashMap<String, Object> extraData = new HashMap<>();

    /**
     * Null when the argument is absent or unparsable; a null bound means no limit on that side.
     */
    private Date minDate;
    private Date maxDate;
    private boolean sixWeeksInCalendar = true;
    private int startDayOfWeek = Calendar.SUNDAY;
    /**
     * Days that cannot be picked even inside the min/max range. They are matched through
     * CalendarDay.equals, which compares year, month and day only.
     */
    private final ArrayList<CalendarDay> disabledDates = new ArrayList<>();
    /**
     * Changed in place by setSelectedDates and clearSelectedDates; the adapter sees the same list
     * object through getCalendarData.
     */
    private final ArrayList<CalendarDay> highlightDates = new ArrayList<>();
    /**
     * Null until onCreateView runs; refreshView and moveToDate check it, so calling them earlier
     * causes no redraw.
     */
    private MonthPagerAdapter monthAdapter;

    /**
     * Called once per onCreateView with the month and year in effect at that moment; refreshView
     * then updates the returned adapter in place.
     */
    public abstract MonthPagerAdapter createMonthAdapter(int month, int year);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Today's month and year are the fallback when there are no arguments or a month or year
        // key is missing.
        Calendar today = Calendar.getInstance();
        month = today.get(Calendar.MONTH) + 1;
        year = today.get(Calendar.YEAR);
        Bundle args = getArguments();
        if (args != null) {
            month = args.getInt("month", month);
            year = args.getInt("year", year);
            minDate = DateFormatter.parse(args.getString(MIN_DATE));
            maxDate = DateFormatter.parse(args.getString(MAX_DATE));
            sixWeeksInCalendar = args.getBoolean(SIX_WEEKS_IN_CALENDAR, true);
            startDayOfWeek = args.getInt(START_DAY_OF_WEEK, Calendar.SUNDAY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_picker_view, container, false);
        headerView = view.findViewById(R.id.date_picker_header);
        monthTitleView = (TextView) view.findViewById(R.id.date_picker_month_title);
        previousButton = (ImageButton) view.findViewById(R.id.date_picker_previous);
        nextButton = (ImageButton) view.findViewById(R.id.date_picker_next);
        weekdayGridView = (GridView) view.findViewById(R.id.date_picker_weekdays);
        dateGridView = (GridView) view.findViewById(R.id.date_picker_days);

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMonth();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });
        // startDayOfWeek also goes to the month adapter through getCalendarData, so the weekday
        // header and the day grid start on the same day.
        weekdayGridView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.cell_generic, getWeekdayNames()));

        // Created here rather than in onCreate, so a recreated view gets a new adapter built for
        // the month shown at that time.
        monthAdapter = createMonthAdapter(month, year);
        dateGridView.setAdapter(monthAdapter);
        dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only days that pass isSelectable reach the listener; out-of-range or disabled
                // cells are ignored without notice. The listener receives midnight of the tapped
                // day.
                CalendarDay day = monthAdapter.getItem(position);
                if (isSelectable(day) && dateListener != null) {
                    dateListener.onSelectDate(day.toDate());
                }
            }
        });
        // Sets the title and pushes the calendar data before the view is first shown.
        refreshView();
        return view;
    }

    private boolean isSelectable(CalendarDay day) {
        // The bounds are reduced to whole days and are inclusive. For example, with min 2019-03-05
        // a tap on 2019-03-05 is selectable and one on 2019-03-04 is not.
        CalendarDay min = minDate != null ? new CalendarDay(minDate) : null;
        CalendarDay max = maxDate != null ? new CalendarDay(maxDate) : null;
        return (min == null || !day.isBefore(min)) && (max == null || !day.isAfter(max)) && !disabledDates.contains(day);
    }

    /**
     * The data every month page is drawn with: min and max day, disabled and highlighted days.
     */
    public HashMap<String, Object> getCalendarData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put(MIN_DATE, minDate != null ? new CalendarDay(minDate) : null);
        data.put(MAX_DATE, maxDate != null ? new CalendarDay(maxDate) : null);
        data.put(DISABLED_DATES, disabledDates);
        data.put(HIGHLIGHT_DATES, highlightDates);
        data.put(SIX_WEEKS_IN_CALENDAR, sixWeeksInCalendar);
        data.put(START_DAY_OF_WEEK, startDayOfWeek);
        return data;
    }

    /**
     * Free-form data handed to the month adapter with every refresh.
     */
    public Map<String, Object> getDataMap() {
        return extraData;
    }

    /**
     * Short weekday names in grid order, starting at the first weekday.
     */
    public List<String> getWeekdayNames() {
        SimpleDateFormat format = new SimpleDateFormat("EEE", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Maps i to Calendar's weekday constants 1-7, starting at startDayOfWeek. For example,
            // with MONDAY (2), i=0 gives 2, i=5 gives (1+5)%7+1 = 7 (SATURDAY) and i=6 gives
            // (1+6)%7+1 = 1 (SUNDAY).
            cal.set(Calendar.DAY_OF_WEEK, (startDayOfWeek - 1 + i) % 7 + 1);
            names.add(format.format(cal.getTime()));
        }
        return names;
    }

    public Date getMinDate() {
        return minDate;
    }

    public Date getMaxDate() {
        return maxDate;
    }

    public void moveToDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        month = cal.get(Calendar.MONTH) + 1;
        year = cal.get(Calendar.YEAR);
        // Without an adapter only the month and year change; onCreateView later builds the adapter
        // for that month.
        if (monthAdapter != null) {
            refreshView();
        }
    }

    /**
     * Highlights every day from fromDate to toDate.
     */
    public void setSelectedDates(Date fromDate, Date toDate) {
        // Replaces any earlier range, with both ends inclusive by day: 2019-03-28 to 2019-03-30
        // adds three days. If toDate is before fromDate the list stays empty. Nothing is redrawn
        // until refreshView runs.
        highlightDates.clear();
        CalendarDay end = new CalendarDay(toDate);
        for (CalendarDay d = new CalendarDay(fromDate); !d.isAfter(end); d = d.plusDays(1)) {
            highlightDates.add(d);
        }
    }

    public void clearSelectedDates() {
        highlightDates.clear();
    }

    public void previousMonth() {
        // January wraps back to December of the previous year. The listener hears of the change
        // only after the redraw.
        if (month == 1) {
            month = 12;
            year--;
        } else {
            month--;
        }
        refreshView();
        if (dateListener != null) {
            dateListener.onMonthChanged();
        }
    }

    public void nextMonth() {
        // December rolls over to January of the next year, then the page redraws and the listener
        // is told.
        if (month == 12) {
            month = 1;
            year++;
        } else {
            month++;
        }
        refreshView();
        if (dateListener != null) {
            dateListener.onMonthChanged();
        }
    }

    /**
     * Redraws the month title and the day cells from the current month, calendar data and data map.
     */
    public void refreshView() {
        // Before onCreateView there is no adapter or title view to update.
        if (monthAdapter == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // month - 1 because Calendar months are 0-based; clear() first so the title comes from the
        // first day of the month with no leftover time fields.
        cal.set(year, month - 1, 1);
        monthTitleView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(cal.getTime()));
        // The calendar data is rebuilt on every refresh, so the current range and lists are
        // passed. All three setters run before notifyDataSetChanged, so the redraw uses the new
        // month together with its data.
        monthAdapter.setCalendarData(getCalendarData());
        monthAdapter.setSelectionData(extraData);
        monthAdapter.setMonth(month, year);
        monthAdapter.notifyDataSetChanged();
    }
}
