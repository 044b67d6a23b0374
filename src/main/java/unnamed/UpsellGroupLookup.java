package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

import java.util.Collection;

/**
 * A helper for looking up groups of upsell options within a journey.
 */
public final class UpsellGroupLookup {

    //region Fields

    private UpsellOptionGroup[] groups = new UpsellOptionGroup[0];

    //endregion

    //region Constructors

    public UpsellGroupLookup(Journey journey) {
        Collection<UpsellOptionGroup> groups = journey.getUpsellOptions();
        // Without this the empty default stays in place, so hasGroup returns false rather than
        // throwing.
        if (groups != null) {
            this.groups = new UpsellOptionGroup[groups.size()];
            groups.toArray(this.groups);
        }
    }

    //endregion

    //region Public

    public final boolean hasGroup(String group) {
        // The match is exact and case-sensitive, and the first match ends the search.
        UpsellOptionGroup result = null;
        for (UpsellOptionGroup candidate : groups) {
            if (candidate.getGroupKey().equals(group)) {
                result = candidate;
                break;
            }
        }

        return result != null;
    }

    //endregion
}
