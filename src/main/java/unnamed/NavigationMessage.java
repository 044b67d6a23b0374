package unnamed;

/**
 * Sticky event asking the current screen to open a page (for example from a push message).
 */
public final class NavigationMessage {
    public final String page;

    public NavigationMessage(String page) {
        this.page = page;
    }
}
