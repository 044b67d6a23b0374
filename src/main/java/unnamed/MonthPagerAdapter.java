/*
 * Holds the day cells of one month page as a flat list of CalendarDay, starting on the configured
 * first weekday and running in whole weeks. The constructor reads the calendar data before
 * building the days, because buildDays uses the first weekday and the six-week flag set there.
 * setMonth rebuilds the list, while setCalendarData and setSelectionData only replace data without
 * rebuilding it.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The days of one month page of the date picker, in whole weeks from the picker's first weekday.
 * Subclasses draw the cells; the calendar data (min, max, disabled and highlighted days) and the
 * selection data are handed over by the picker on every refresh.
 */
public abstract class MonthPagerAdapter extends BaseAdapter {
    protected final Context context;
    /**
     * Month is 1-based; buildDays subtracts one before passing it to Calendar.
     */
    protected int month;
    protected int year;
    protected List<CalendarDay> days = new ArrayList<>();
    protected HashMap<String, Object> selection;
    protected CalendarDay minDate;
    protected CalendarDay maxDate;
    protected List<CalendarDay> disabledDates;
    protected Map<CalendarDay, Boolean> disabledMap = new HashMap<>();
    protected List<CalendarDay> highlightDates;
    protected Map<CalendarDay, Boolean> highlightMap = new HashMap<>();
    private int startDayOfWeek = Calendar.SUNDAY;
    /**
     * Default layout: weeks start on Sunday and every page has six rows.
     */
    private boolean sixWeeksInCalendar = true;

    public MonthPagerAdapter(Context context, int month, int year, HashMap<String, Object> calendarData,
            HashMap<String, Object> selectionData) {
        this.context = context;
        this.month = month;
        this.year = year;
        setCalendarData(calendarData);
        this.selection = selectionData;
        buildDays();
    }

    public void setMonth(int month, int year) {
        this.month = month;
        this.year = year;
        buildDays();
    }

    @SuppressWarnings("unchecked")
    public void setCalendarData(HashMap<String, Object> calendarData) {
        // Missing keys leave these fields null, and the casts assume the picker stores CalendarDay
        // and List values.
        minDate = (CalendarDay) calendarData.get(DatePickerBaseFragment.MIN_DATE);
        maxDate = (CalendarDay) calendarData.get(DatePickerBaseFragment.MAX_DATE);
        disabledDates = (List<CalendarDay>) calendarData.get(DatePickerBaseFragment.DISABLED_DATES);
        highlightDates = (List<CalendarDay>) calendarData.get(DatePickerBaseFragment.HIGHLIGHT_DATES);
        disabledMap = toMap(disabledDates);
        highlightMap = toMap(highlightDates);
        // An absent or non-Integer value keeps the previous first weekday, so the defaults survive
        // partial data.
        Object start = calendarData.get(DatePickerBaseFragment.START_DAY_OF_WEEK);
        if (start instanceof Integer) {
            startDayOfWeek = (Integer) start;
        }
        Object sixWeeks = calendarData.get(DatePickerBaseFragment.SIX_WEEKS_IN_CALENDAR);
        if (sixWeeks instanceof Boolean) {
            sixWeeksInCalendar = (Boolean) sixWeeks;
        }
    }

    public void setSelectionData(HashMap<String, Object> selectionData) {
        this.selection = selectionData;
    }

    /**
     * A null list yields an empty map, so lookups need no null check; duplicate days collapse into
     * one key.
     */
    private static Map<CalendarDay, Boolean> toMap(List<CalendarDay> list) {
        Map<CalendarDay, Boolean> map = new HashMap<>();
        if (list != null) {
            for (CalendarDay d : list) {
                map.put(d, Boolean.TRUE);
            }
        }
        return map;
    }

    private void buildDays() {
        days = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        // Back up to the first weekday of the week that holds the 1st.
        int offset = (cal.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
        // Example with a Sunday start: if the 1st is a Wednesday (4), offset is (4 - 1 + 7) % 7 =
        // 3, so the grid begins on the Sunday three days earlier.
        CalendarDay first = new CalendarDay(cal.getTime()).plusDays(-offset);
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Without six fixed weeks, the count rounds up to whole weeks: offset 3 with 31 days gives
        // (3 + 31 + 6) / 7 = 5 weeks, or 35 cells. Six fixed weeks always give 42 cells.
        int cells = sixWeeksInCalendar ? 42 : ((offset + daysInMonth + 6) / 7) * 7;
        for (int i = 0; i < cells; i++) {
            days.add(first.plusDays(i));
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public CalendarDay getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
