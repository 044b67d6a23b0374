package unnamed;

/** Sticky event: a trip was just linked to the account under this reservation number. */
public final class NewTripEvent {
    public final String reservationNumber;

    public NewTripEvent(String reservationNumber) {
        this.reservationNumber = reservationNumber;
    }
}
