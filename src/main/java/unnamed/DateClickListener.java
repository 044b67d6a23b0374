package unnamed;

import java.util.Date;

/**
 * Told about taps on enabled days of the date picker and about month changes.
 */
public abstract class DateClickListener {
    public abstract void onSelectDate(Date date);

    public void onMonthChanged() {
    }
}
