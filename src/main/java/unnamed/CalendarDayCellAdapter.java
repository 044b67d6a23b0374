/*
 * Renders one day cell of a month grid, sizing it to a seventh of the screen width and styling it
 * from the selection map and the date limits held by MonthPagerAdapter. The styling cases are
 * tried in a fixed order: disabled, single selection, range start, range end, highlighted, day of
 * another month, and day of the current month. Only the first case that matches applies. Selected
 * cells get a drop shadow and every other cell has it cleared, so recycled views never keep a
 * stale shadow.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import java.util.HashMap;

public final class CalendarDayCellAdapter extends MonthPagerAdapter {
  public CalendarDayCellAdapter(Context context, int column, int row, HashMap<String, Object> config, HashMap<String, Object> selectedDatesData) {
    super(context, column, row, config, selectedDatesData);
  }

  @Override
  @SuppressWarnings("deprecation")
  public final View getView(int position, View convertView, ViewGroup parent) {
    TextView day;
    AbsListView.LayoutParams params;

    day = (TextView)(convertView == null ? LayoutInflater.from(context).inflate(R.layout.cell_calendar_single, null) : convertView);

    // Integer division gives each of the seven columns the same width, e.g. 1080 px / 7 = 154 px,
    // with the 2 px remainder left unused.
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    // one column per weekday
    params = new AbsListView.LayoutParams(displayMetrics.widthPixels / 7, AbsListView.LayoutParams.WRAP_CONTENT);

    day.setLayoutParams(params);

    // The selection map holds the chosen dates as strings under "single_date", "start_date" and
    // "end_date", plus an Integer under "selection_mode".
    CalendarDay selectedDay = CalendarDay.parse((String) selection.get("single_date"));
    CalendarDay startDay = CalendarDay.parse((String) selection.get("start_date"));
    CalendarDay endDay = CalendarDay.parse((String) selection.get("end_date"));
    int selectionMode = (Integer) selection.get("selection_mode");

    final CalendarDay calendarDay = days.get(position);

    // A day before minDate, after maxDate, or found in disabledMap is disabled, and that check
    // wins over any selection or highlight.
    if((minDate != null && calendarDay.isBefore(minDate)) || (maxDate != null && calendarDay.isAfter(maxDate)) || (disabledDates != null && disabledMap.containsKey(calendarDay))) {
      day.setBackgroundResource(R.drawable.calendar_date_disabled_bg_selector);
      day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_disabled_text_selector));
      removeShadow(day);
    } else { // enabled date
      if(calendarDay.equals(selectedDay)) {
        day.setBackgroundResource(R.drawable.calendar_date_selected_single_bg_selector);
        day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_selected_text_selector));
        applySelectedShadow(day);
      } else if(calendarDay.equals(startDay)) {
        // The range start is drawn as a lone selected day when selectionMode is 1, or when the
        // start and end fall on the same day; otherwise it gets the range background.
        if(selectionMode == 1 || calendarDay.equals(endDay)) {
          day.setBackgroundResource(R.drawable.calendar_date_selected_single_bg_selector);
        } else {
          day.setBackgroundResource(R.drawable.calendar_date_selected_range_bg_selector);
        }
        day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_selected_text_selector));
        applySelectedShadow(day);          
      } else if (calendarDay.equals(endDay)) {
        // For the range end, mode 2 gives the lone selected background and every other mode gives
        // the range background.
        if(selectionMode == 2) {
          day.setBackgroundResource(R.drawable.calendar_date_selected_single_bg_selector);
        } else {
          day.setBackgroundResource(R.drawable.calendar_date_selected_range_bg_selector);
        }
        day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_selected_text_selector));
        applySelectedShadow(day);
      } else if(highlightDates != null && highlightMap.containsKey(calendarDay)) {
        day.setBackgroundResource(R.drawable.calendar_date_highlighted_bg_selector);
        // Highlighted days that spill over from the adjacent month get the inactive highlighted
        // text colour.
        if(calendarDay.getMonth().intValue() == month) {
          day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_selected_text_selector));
        } else {
          day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_inactive_highlighted_text_selector));          
        }
        removeShadow(day);
      } else if(calendarDay.getMonth().intValue() != month)	{
        day.setBackgroundResource(R.drawable.calendar_date_other_month_bg_selector);
        day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_inactive_text_selector));
        removeShadow(day);
      } else {
        day.setBackgroundResource(R.drawable.calendar_date_current_month_bg_selector);
        day.setTextColor(context.getResources().getColor(R.color.common_calendar_date_active_text_selector));
        removeShadow(day);
      }
    }

    // The empty-string concatenation turns the day number into text for setText.
    day.setText("" + calendarDay.getDay());

    return day; 
  }

  /**
   * One pixel of downward black shadow with a 1.0 radius marks selected days.
   */
  private static final void applySelectedShadow(TextView dayView) {
    dayView.setShadowLayer(1.0f, 0, 1, 0xFF000000);
  }

  /**
   * A zero radius removes the shadow layer.
   */
  private static final void removeShadow(TextView dayView) {
    dayView.setShadowLayer(0, 0, 0, 0);
  }
}
