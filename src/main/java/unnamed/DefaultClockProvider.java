package unnamed;

import org.joda.time.DateTime;

/**
 * Returns a new DateTime.now() on every call; nothing is cached.
 */
public final class DefaultClockProvider implements ClockProvider {
    @Override
    public final DateTime getClock() {
        return DateTime.now();
    }
}
