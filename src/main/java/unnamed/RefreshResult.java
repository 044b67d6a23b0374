package unnamed;

/**
 * Outcome codes of looking up a booking by reference.
 */
public final class RefreshResult {
    public static final int OK = 0;
    public static final int ERROR = 1;
    public static final int INCORRECT_DETAILS = 2;
    public static final int NAME_MISMATCH = 3;

    private RefreshResult() {
    }
}
