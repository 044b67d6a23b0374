package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatter that has UTC as its timezone.
 */
public final class UtcDateFormat extends SimpleDateFormat {

    //region Constructors

    public UtcDateFormat() {
        super();
        // The zone is set after super() because the parent constructor installs the default zone.
        // After that, formatting and parsing both use UTC.
        setUtcTimeZone();
    }

    /**
     * Constructor.
     *
     * @param format Format pattern.
     * @param locale Locale
     * @see {@link SimpleDateFormat#SimpleDateFormat(String, java.util.Locale)}
     */
    public UtcDateFormat(String format, Locale locale) {
        super(format, locale);
        setUtcTimeZone();
    }

    /**
     * Constructor using the default locale.
     *
     * @param format Format pattern.
     * @see {@link SimpleDateFormat#SimpleDateFormat(String)}
     */
    public UtcDateFormat(String format) {
        super(format);
        setUtcTimeZone();
    }

    //endregion

    //region Private

    /**
     * Sets the timezone of this SimpleDateFormat to UTC.
     */
    private void setUtcTimeZone() {
        setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    //endregion
}
