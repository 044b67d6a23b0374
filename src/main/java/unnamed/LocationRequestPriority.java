/*
 * Integer constants for the two accuracy levels that LocationService and both location providers
 * compare against.
 */
package unnamed;

public final class LocationRequestPriority {

    protected LocationRequestPriority() {
    }

    public static final int PRIORITY_HIGH_ACCURACY = 1;
    public static final int PRIORITY_LOW_POWER = 2;

    private static final int[] PRIORITIES = new int[]{
        PRIORITY_HIGH_ACCURACY,
        PRIORITY_LOW_POWER
    };
}
