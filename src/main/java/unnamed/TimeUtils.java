package unnamed;

import android.text.format.DateUtils;

/**
 * Relative time labels for message rows ("5 minutes ago", "yesterday", ...).
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static CharSequence getRelativeTime(Long time, long now) {
        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS);
    }
}
