/*
 * Factory methods for date and time formatters, choosing Japanese year-month-day patterns when
 * JsrPreferences reports Japan and English-style day-month patterns otherwise. Each call builds a
 * new formatter, so callers never share one instance.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class DateFormats
{

    public static UtcDateFormat getLongDateFormat(Context context)
    {
        if (JsrPreferences.isJapan(context))
        {
            return new UtcDateFormat("y年M月d日");
        }
        else
        {
            return new UtcDateFormat("EEE dd MMM yyyy");
        }
    }

    public static UtcDateFormat getShortDateFormat(Context context)
    {
        if (JsrPreferences.isJapan(context))
        {
            return new UtcDateFormat("yyyy/M/d(EEE)");
        }
        else
        {
            return new UtcDateFormat("EEE dd MMM");
        }
    }

    public static UtcDateFormat getTimeFormat()
    {
        return new UtcDateFormat("HH:mm");
    }

    /**
     * Unlike getUtcDateFormat, this SimpleDateFormat keeps the default time zone.
     */
    public static DateFormat getDateTimeFormat(Context context)
    {
        if (JsrPreferences.isJapan(context))
        {
            return new SimpleDateFormat("y年M月d日 HH:mm");
        }
        else
        {
            return new SimpleDateFormat("dd MMM yyyy HH:mm");
        }
    }

    public static DateFormat getUtcDateFormat(Context context)
    {
        SimpleDateFormat simpleDateFormat;
        if (JsrPreferences.isJapan(context))
        {
            simpleDateFormat = new SimpleDateFormat("y年M月d日");
        }
        else
        {
            // Here d is unpadded, so day 5 prints as 5, whereas the dd patterns above print 05.
            simpleDateFormat = new SimpleDateFormat("EEE d MMM yyyy");
        }
        // Setting UTC makes a timestamp print as its UTC calendar day regardless of the device
        // zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return simpleDateFormat;
    }
}
