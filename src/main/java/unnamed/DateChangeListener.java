/*
 * Notified of picked single, start or end dates; the end may be null.
 */
package unnamed;

import java.util.Date;

public interface DateChangeListener {
    void onSingleDateSelected(Date date);

    void onStartDateSelected(Date date);

    void onEndDateSelected(Date date);
}
