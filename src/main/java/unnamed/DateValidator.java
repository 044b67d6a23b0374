/*
 * Validates date input: one method checks a string strictly against a pattern, the other checks
 * whether the whole years between a birth date and a reference time fall in a range.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Years;

public final class DateValidator
{
    public static boolean isValidDate(String dob, String format)
    {
        if (dob == null)
        {
            return false;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        // Non-lenient parsing rejects out-of-range fields such as day 31 in a 30-day month instead
        // of rolling into the next month.
        dateFormat.setLenient(false);
        try
        {
            dateFormat.parse(dob);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean isDaysWithinRange(int dayOfMonth,
                                            int month,
                                            int year,
                                            long minDate,
                                            int minDaysInclusive,
                                            int maxDaysExclusive)
    {
        DateTime dob = new DateTime(year, month, dayOfMonth, 0, 0);
        DateTime minDateCD = new DateTime(minDate);
        // yearsBetween counts only complete years, so a birth date one day short of its 18th
        // anniversary before minDate gives 17; the bounds are compared against this year count.
        int difference = Years.yearsBetween(dob, minDateCD).getYears();
        return difference >= minDaysInclusive && difference < maxDaysExclusive;
    }
}
