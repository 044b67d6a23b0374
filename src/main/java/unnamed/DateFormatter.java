package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date format the date picker uses for its arguments and selection data ("2019-03-28").
 */
public final class DateFormatter {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    private DateFormatter() {
    }

    public static String format(Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    /**
     * Returns null for null or unparsable text.
     */
    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        synchronized (DATE_FORMAT) {
            try {
                return DATE_FORMAT.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }
}
