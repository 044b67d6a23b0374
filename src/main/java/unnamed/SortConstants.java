package unnamed;

/**
 * The fields LegComparator can sort on.
 */
public final class SortConstants {
  public static final int DEPARTURE = 0;
  public static final int ARRIVAL = 1;

  private SortConstants() { }
}
