/*
 * Gives each outcome of a booking change four string keys: a success key, an action key, a title
 * key and a description key. A key is null where the outcome has none. NULL has an empty success
 * key, and successKey is the only key open to other classes.
 */
package unnamed;

public enum BookingChangeOutcome {
    CANCEL_SINGLE_FLIGHT("cancelSuccessed", "cancelSingleJourney", "MMB-app-cancelSingleJourney", "MMB-app-desc-cancelSingleJourney"),
    CANCEL_MULTIPLE_FLIGHTS("cancelSuccessed", "cancelMultipleJourneys","MMB-app-cancelMultipleJourneys", "MMB-app-desc-cancelMultipleJourneys"),
    CHANGED_WITH_PAYMENT("paymentConfirmed", null,"MMB-app-ConfPayment", "MMB-app-ConfText"),
    CHANGED_NO_PAYMENT("changeConfirmed", null,"MMB-app-ConfNoPayment", "MMB-app-ConfText"),
    /**
     * PAYMENT_PENDING has a success key only, and the two cancel outcomes are the only ones with
     * an action key.
     */
    PAYMENT_PENDING("paymentPending", null, null, null),
    NULL("", null, null, null);

    /**
     * Both cancel outcomes share cancelSuccessed, so a reverse lookup by success key alone cannot
     * tell them apart.
     */
    public final String successKey;
    private final String actionKey;
    private final String titleKey;
    private final String descriptionKey;

    BookingChangeOutcome(final String successKey, final String actionKey, final String titleKey, final String descriptionKey) {
        this.successKey = successKey;
        this.actionKey = actionKey;
        this.titleKey = titleKey;
        this.descriptionKey = descriptionKey;
    }
}
