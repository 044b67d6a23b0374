package unnamed;

/**
 * Returns a new CalendarDate.now() on every call; nothing is cached.
 */
public final class DefaultClockProvider implements ClockProvider {
    @Override
    public final CalendarDate getClock() {
        return CalendarDate.now();
    }
}
