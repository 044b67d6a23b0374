package unnamed;

/**
 * SSR groups and codes that the booking screens single out. The groups are the product category
 * names and the codes the in-flight extras codes of ProductCategories.
 */
public final class SsrCodes {
    private SsrCodes() { }

    public static final String MEAL_GROUP = ProductCategories.meal;
    /** Counted as the meals of a segment. */
    public static final String COUNTED_GROUP = ProductCategories.meal;
    /** Asking for this group also returns its two member groups. */
    public static final String COMBINED_GROUP = ProductCategories.inflightExtras;
    public static final String COMBINED_PART_GROUP = ProductCategories.inFlightEntertainment;
    public static final String COMBINED_EXTRA_GROUP = ProductCategories.extras;
    /** Groups left off the boarding pass SSR text. */
    public static final String EXCLUDED_GROUP = ProductCategories.seats;
    public static final String OTHER_EXCLUDED_GROUP = ProductCategories.infant;

    public static final String ENTERTAINMENT = ProductCategories.ifooCategory;
    public static final String COMFORT_PACK = ProductCategories.oocpCategory;
    public static final String ENTERTAINMENT_AND_COMFORT = ProductCategories.ifcpCategory;
    public static final String FIRST_CODE = ENTERTAINMENT;
    public static final String SECOND_CODE = COMFORT_PACK;
    public static final String SHARED_CODE = ENTERTAINMENT_AND_COMFORT;
}
