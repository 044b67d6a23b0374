/*
 * Booking display filters; only the first three can be reached from a numeric index.
 */
package unnamed;

public enum BookingFilter2 {

    UPCOMING,
    PAST,
    UNLINKED,
    NEW_BOOKINGS,
    SINGLE_BOOKING,
    RECENTLY_ADDED;

    /**
     * Index 0, 1 and 2 give UPCOMING, PAST and UNLINKED; any other value, such as 5 or -1, falls
     * back to UPCOMING.
     */
    public static BookingFilter2 fromIndex(int index) {
        BookingFilter2 mode = UPCOMING;
        switch (index) {
            case 0:
                mode = UPCOMING;
                break;
            case 1:
                mode = PAST;
                break;
            case 2:
                mode = UNLINKED;
                break;
        }
        return mode;
    }
}
