/*
 * Routes an upsell code to a screen. A matching group whose web feature is enabled and whose URL
 * is configured opens ManageBookingFragment with that group's action keyword. Everything else
 * falls back to a ChangeFlightFragment that gets the booking reference and the raw code.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class UpsellRouter {
    public static void openUpsell(FragmentManager fragmentHost, String bookingRef, String lastName, String code) {
        FeatureToggleService service = JsrApplication.appComponent.getFeatureToggleService();
        BookingAction action = null;

        // Each branch needs a code match, an enabled toggle and a non-empty URL. For example,
        // BAGGAGE with its toggle off leaves action null and takes the fallback. The URL check
        // matters because ManageBookingFragment.buildUrl reads the same URLs as templates.
        if (UpsellOptionGroup.BAGGAGE.equals(code) && service.isNewMmbShowBagsEnabled() && StringUtils.isNotEmpty(service.getBaggageUrl())) {
            action = BookingAction.SHOW_BAGS;
        } else if (UpsellOptionGroup.MEALS.equals(code) && service.isNewMmbShowMealsEnabled() && StringUtils.isNotEmpty(service.getMealsUrl())) {
            action = BookingAction.SHOW_MEALS;
        } else if (UpsellOptionGroup.SEATS.equals(code) && service.isNewMmbShowSeatsEnabled() && StringUtils.isNotEmpty(service.getSeatsUrl())) {
            action = BookingAction.SHOW_SEATS;
        } else if (UpsellOptionGroup.ENTERTAINMENT.equals(code) && service.isNewMmbShowEntertainmentEnabled() && StringUtils.isNotEmpty(service.getEntertainmentUrl())) {
            action = BookingAction.SHOW_ENTERTAINMENT;
        }

        if (action != null) {
            // The last name becomes the identifier that buildUrl encodes into the page URL.
            ManageBookingFragment.show(fragmentHost, bookingRef, lastName, action.keyword);
        } else {
            // The fallback screen receives only the booking reference and the code; the last name
            // is not passed on.
            openUpsellCode(fragmentHost, bookingRef, code);
        }
    }

    /**
     * The argument keys written here are "booking_id" and "code".
     */
    private static void openUpsellCode(FragmentManager fragmentHost, String bookingRef, String code) {
        final Bundle arguments = new Bundle();
        arguments.putString("booking_id", bookingRef);
        arguments.putString("code", code);

        final ChangeFlightFragment f = new ChangeFlightFragment();
        f.requestBackButton();
        f.setArguments(arguments);
        FragmentNavigator.addFragment(f, fragmentHost, null);
    }


}
