package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;

import java.util.Comparator;

/**
 * Compares the departure times of two {@link Leg}s in order to order them.
 */
final class LegDepartureComparator implements Comparator {
    /**
     * Orders legs by actual departure time, earliest first. Scheduled time is not used.
     */
    @Override
    public final int compare(Object p_first, Object p_second) {
        Leg first = (Leg) p_first;
        Leg second = (Leg) p_second;
        return Long.compare(first.getActualDepartureDateTime(), second.getActualDepartureDateTime());
    }
}
