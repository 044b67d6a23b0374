package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;

import java.util.Comparator;

/**
 * A comparator that sorts booking summaries by expiry date, latest first.
 */
final class ExpiryComparator implements Comparator {
    ExpiryComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        BookingSummary left = (BookingSummary) lhs;
        BookingSummary right = (BookingSummary) rhs;
        // Comparing right to left reverses the natural order, so the latest expiry comes first.
        return right.getExpiredDate().compareTo(left.getExpiredDate());
    }
}
