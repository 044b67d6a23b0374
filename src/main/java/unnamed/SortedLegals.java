/*
 * Copies legal texts into a new list sorted ascending by their order number and keeps the
 * early-access flag beside it; the input collection is not reordered.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.LegalText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortedLegals<T extends LegalText> {
    public List<T> legals;
    public boolean earlyAccess;

    public SortedLegals(Collection<T> legals, boolean earlyAccess) {
        this.legals = new ArrayList<T>(legals);
        Collections.sort(this.legals, new Comparator<LegalText>() {
            @Override
            public final int compare(LegalText lhs, LegalText rhs) {
                // Order 2 against 5 gives -3, so 2 sorts first.
                return lhs.getOrder().intValue() - rhs.getOrder().intValue();
            }
        });
        this.earlyAccess = earlyAccess;
    }
}
