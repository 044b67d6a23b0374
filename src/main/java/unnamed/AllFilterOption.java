package unnamed;

/**
 * Holds a filter option and tells whether it is the "all" option
 */
public final class AllFilterOption {

    private final String option;

    public AllFilterOption(final String option) {
        this.option = option;
    }

    /**
     * Case-sensitive: only the exact string "all" matches; null gives false.
     */
    public boolean isAll() {
        return "all".equals(option);
    }
}
