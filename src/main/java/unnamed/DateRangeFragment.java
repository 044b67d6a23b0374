/*
 * Calendar month picker that selects either one date or a start/end range. selectionMode decides
 * what a tap sets: 0 the single date, 1 the start, 2 the end. onCreate reads the mode and initial
 * dates from the arguments. onCreateView styles the header and jumps to the date for the current
 * mode. Taps go to DateSelectionListener, which writes back into the package-private fields here
 * and calls refreshView. refreshView copies the dates and mode into the shared data map before the
 * base class redraws.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public final class DateRangeFragment extends DatePickerBaseFragment {
    /**
     * Shared with DateSelectionListener, which reads selectionMode and writes the dates; listener
     * may stay null.
     */
    int selectionMode;
    Date startDate;
    Date endDate;
    Date singleDate;
    DateChangeListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            selectionMode = arguments.getInt("selection_mode");
            // Modes 1 and 2 both read the whole range, so switching between start and end later
            // keeps both. Other modes read no dates.
            switch (selectionMode) {
                case 0:
                    singleDate = (Date) arguments.getSerializable("single_date");
                    return;
                case 1:
                case 2:
                    startDate = (Date) arguments.getSerializable("start_date");
                    endDate = (Date) arguments.getSerializable("end_date");
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final MonthPagerAdapter createMonthAdapter(int i, int i2) {
        return new CalendarDayCellAdapter(getActivity(), i, i2, getCalendarData(), extraData);
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Set after the base view is built, so taps go to DateSelectionListener.
        dateListener = new DateSelectionListener(this, (byte) 0);
        monthTitleView.setBackgroundColor(-16777216);
        monthTitleView.setTypeface(null, Typeface.BOLD);
        monthTitleView.setTextSize(18.0f);
        monthTitleView.setTextColor(-1);
        headerView.setBackgroundColor(-16777216);
        previousButton.setImageResource(R.drawable.button_nav_left);
        nextButton.setImageResource(R.drawable.button_nav_right);
        weekdayGridView.setAdapter(new NonSelectableStringAdapter(getActivity(), getWeekdayNames()));
        weekdayGridView.setBackgroundColor(-16777216);
        switch (this.selectionMode) {
            case 0:
                if (this.singleDate != null) {
                    moveToDate(this.singleDate);
                    break;
                }
                break;
            case 1:
                if (this.startDate != null) {
                    moveToDate(this.startDate);
                    break;
                }
                break;
            case 2:
                if (this.endDate != null) {
                    moveToDate(this.endDate);
                    break;
                }
                break;
        }
        return onCreateView;
    }

    public final void onResume() {
        super.onResume();
        // The range highlight is re-applied only when both ends exist; the nav buttons are always
        // updated.
        if (!(this.startDate == null || this.endDate == null)) {
            setSelectedDates(this.startDate, this.endDate);
            refreshView();
        }
        updateNavButtons();
        ((BaseActivity) getActivity()).setBackIconEnabled(true);
    }

    /**
     * Mode 0 does not move the calendar. Modes 1 and 2 jump to their stored date, if any, and
     * every mode then redraws with the new mode in the data map.
     */
    public final void setSelectionMode(int i) {
        this.selectionMode = i;
        switch (this.selectionMode) {
            case 1:
                if (this.startDate != null) {
                    moveToDate(this.startDate);
                    break;
                }
                break;
            case 2:
                if (this.endDate != null) {
                    moveToDate(this.endDate);
                    break;
                }
                break;
        }
        refreshView();
    }

    @Override
    public final void refreshView() {
        // Null entries are written explicitly so a cleared date replaces the earlier string in the
        // map.
        Map data = getDataMap();
        if (this.singleDate != null) {
            data.put("single_date", DateFormatter.format(this.singleDate));
        } else {
            data.put("single_date", null);
        }
        if (this.startDate != null) {
            data.put("start_date", DateFormatter.format(this.startDate));
        } else {
            data.put("start_date", null);
        }
        if (this.endDate != null) {
            data.put("end_date", DateFormatter.format(this.endDate));
        } else {
            data.put("end_date", null);
        }
        data.put("selection_mode", this.selectionMode);
        super.refreshView();
    }

    final void updateNavButtons() {
        // Calendar months are 0-based and this.month is 1-based, hence the +1. With a minimum date
        // in March, getMonth gives 2, so previous is disabled while month 3 of that year is shown.
        if (getMonth(getMinDate()) + 1 == this.month && getYear(getMinDate()) == this.year) {
            this.previousButton.setEnabled(false);
        } else {
            this.previousButton.setEnabled(true);
        }
        if (getMonth(getMaxDate()) + 1 == this.month && getYear(getMaxDate()) == this.year) {
            this.nextButton.setEnabled(false);
        } else {
            this.nextButton.setEnabled(true);
        }
    }

    /**
     * Both helpers use a Calendar in the default time zone and locale.
     */
    static int getMonth(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.MONTH);
    }

    static int getYear(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.YEAR);
    }
}
