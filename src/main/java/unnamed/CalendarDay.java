package unnamed;

import java.util.Calendar;
import java.util.Date;

/**
 * One calendar day (year, month 1-12, day of month) as shown in a cell of the date picker.
 */
public final class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The day of the given date in the default time zone.
     */
    public CalendarDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        this.year = cal.get(Calendar.YEAR);
        this.month = cal.get(Calendar.MONTH) + 1;
        this.day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reads a DateFormatter text; null or unparsable text gives null.
     */
    public static CalendarDay parse(String text) {
        Date date = DateFormatter.parse(text);
        return date != null ? new CalendarDay(date) : null;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getDay() {
        return day;
    }

    /**
     * Midnight of this day in the default time zone.
     */
    public Date toDate() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return cal.getTime();
    }

    public CalendarDay plusDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(toDate());
        cal.add(Calendar.DAY_OF_MONTH, days);
        return new CalendarDay(cal.getTime());
    }

    private int key() {
        return year * 10000 + month * 100 + day;
    }

    public boolean isBefore(CalendarDay other) {
        return key() < other.key();
    }

    public boolean isAfter(CalendarDay other) {
        return key() > other.key();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }

    @Override
    public String toString() {
        return DateFormatter.format(toDate());
    }
}
