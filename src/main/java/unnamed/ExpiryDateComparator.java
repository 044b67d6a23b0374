/*
 * Orders booking summaries by ascending expiry date. Both dates must be non-null, because
 * compareTo is called on them.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;

import java.util.Comparator;

final class ExpiryDateComparator implements Comparator<UnlinkedBookingSummary> {
  @Override
  public int compare(UnlinkedBookingSummary lhs, UnlinkedBookingSummary rhs) {
    return lhs.getExpiredDate().compareTo(rhs.getExpiredDate());
  }
}
