/*
 * Maps booking action keywords and upsell group codes to the BookingAction values that the
 * manage-booking screens route on. Both lookups return NONE, never null, when nothing matches, so
 * callers can switch on the result directly.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

public enum BookingAction {
    CHANGE_FLIGHTS("changeFlights"),
    CANCEL_FLIGHTS("cancelFlights"),
    SHOW_SEATS("showSeats"),
    SHOW_BAGS("showBags"),
    SHOW_MEALS("showMeals"),
    SHOW_PAYMENT("showPayment"),
    SHOW_ENTERTAINMENT("showEntertainment"),
    SHOW_BOOKING_SUMMARY("showBookingSummary"),
    /**
     * NONE carries the empty keyword, so fromKeyword("") also resolves to NONE.
     */
    NONE("");

    public final String keyword;

    BookingAction(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Compares the keyword with each value in turn, case-sensitively, so "showBags" gives
     * SHOW_BAGS but "ShowBags" falls through to NONE. A null keyword never equals a String and
     * also ends at NONE.
     */
    public static BookingAction fromKeyword(String keyword) {
        for (BookingAction action : BookingAction.values()) {
            if (action.keyword.equals(keyword)) {
                return action;
            }
        }

        return BookingAction.NONE;
    }

    /**
     * Tries the UpsellOptionGroup constants first, then plain lower-case names, so either spelling
     * of a group resolves to the same action. A null group skips both passes and stays NONE.
     */
    public static BookingAction fromUpsellGroup(String group) {
        BookingAction action;
        if (group != null) {
            if (UpsellOptionGroup.BAGGAGE.equals(group)) {
                action = SHOW_BAGS;
            } else if (UpsellOptionGroup.MEALS.equals(group)) {
                action = SHOW_MEALS;
            } else if (UpsellOptionGroup.SEATS.equals(group)) {
                action = SHOW_SEATS;
            } else if (UpsellOptionGroup.ENTERTAINMENT.equals(group)) {
                action = SHOW_ENTERTAINMENT;
            } else {
                action = BookingAction.NONE;
            }
        } else {
            action = BookingAction.NONE;
        }

        // The second pass has no entertainment name, so an entertainment group that misses the
        // constant stays NONE.
        if (BookingAction.NONE == action) {
            // Fall back to the plain lower-case group names
            if (StringUtils.isNotEmpty(group)) {
                if ("baggage".equals(group)) {
                    action = SHOW_BAGS;
                } else if ("meals".equals(group)) {
                    action = SHOW_MEALS;
                } else if ("seats".equals(group)) {
                    action = SHOW_SEATS;
                }
            }
        }

        return action;
    }
}
