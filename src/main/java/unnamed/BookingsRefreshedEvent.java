package unnamed;

/**
 * Posted by BookingRepository after it reloaded the bookings from the database.
 */
public final class BookingsRefreshedEvent {
}
