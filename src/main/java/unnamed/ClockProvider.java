package unnamed;

/**
 * BookingDatabase and BookingRepository obtain the current date only through this.
 */
public interface ClockProvider {

    public CalendarDate getClock();
}
