/*
 * Orders Leg objects by actual arrival or actual departure date-time, chosen by sortField; the raw
 * Comparator casts each argument to Leg.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;

import java.util.Comparator;

public final class LegComparator implements Comparator {
  /**
   * Starts as DEPARTURE, so compare uses actual departure date-time; resetSortField keeps the
   * current value.
   */
  private int sortField = SortConstants.DEPARTURE;

  @Override
  public boolean equals(final Object o) {
    return false;
  }

  /**
   * @see java.util.Comparator#compare(Object, Object)
   */
  @Override
  public int compare(Object object1, Object object2) {
    int compareResult = 0;
    // A non-Leg argument throws ClassCastException here.
    Leg leg1 = (Leg) object1;
    Leg leg2 = (Leg) object2;

    switch (sortField) {
      case SortConstants.ARRIVAL:
        compareResult = leg1.getActualArrivalDateTime().compareTo(leg2.getActualArrivalDateTime());
        break;
      case SortConstants.DEPARTURE:
        compareResult = leg1.getActualDepartureDateTime().compareTo(leg2.getActualDepartureDateTime());
        break;
      default:
        throw new RuntimeException("Practically unreachable code, can't be thrown");
    }

    return compareResult;
  }

  public void resetSortField() {
    this.sortField = this.sortField;
  }
}
