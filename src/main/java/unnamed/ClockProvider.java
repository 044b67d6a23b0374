/*
 * Source of the current time; BookingDatabase compares leg arrivals against it.
 */
package unnamed;

import org.joda.time.DateTime;

public interface ClockProvider {

    public DateTime getClock();
}
