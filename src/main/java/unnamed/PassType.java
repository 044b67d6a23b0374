package unnamed;

/**
 * How a flight's boarding pass is offered: in the app, in the app but not yet openable, as a
 * wallet pass on the web, or not at all.
 */
public final class PassType {
    public static final int NONE = 0;
    public static final int APP = 1;
    public static final int APP_LOCKED = 2;
    public static final int WALLET = 3;

    private PassType() {
    }
}
