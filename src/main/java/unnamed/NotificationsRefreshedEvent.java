package unnamed;

/**
 * Posted when a booking opened from a notification or deep link has been refreshed, whether or
 * not the refresh succeeded.
 */
public final class NotificationsRefreshedEvent {
}
