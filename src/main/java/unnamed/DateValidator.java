package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateValidator
{
    /**
     * Null gives false. Non-lenient parsing rejects out-of-range fields, such as day 31 in
     * February, instead of rolling them into the next month.
     */
    public static boolean isValidDate(String dob, String format)
    {
        if (dob == null)
        {
            return false;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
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

    /**
     * True when the difference lies in [minDaysInclusive, maxDaysExclusive). For example, with 0
     * and 10, differences 0 to 9 pass.
     */
    public static boolean isDaysWithinRange(int dayOfMonth,
                                            int month,
                                            int year,
                                            long minDate,
                                            int minDaysInclusive,
                                            int maxDaysExclusive)
    {
        etd dob = new etd(year, month, dayOfMonth);
        etd minDateCD = new etd(minDate);
        int difference = euj.a(dob, minDateCD).c();
        return difference >= minDaysInclusive && difference < maxDaysExclusive;
    }
}
