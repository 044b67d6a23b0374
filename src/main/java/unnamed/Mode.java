/*
 * Lists the three run modes, each carrying the label that toString returns.
 */
package unnamed;

public enum Mode {
    NORMAL  ("Normal"),
    EDIT    ("Edit"),
    PREVIEW ("Preview");

    private final String displayName;

    private Mode(String displayName)
    {
        this.displayName = displayName;
    }

    @Override
    public final String toString() {
        return this.displayName;
    }
}
