/*
 * Screen-level targets that CommandHandler calls for each navigation action. isBusy lets the
 * handler set a command aside instead of acting on it.
 */
package unnamed;

import android.net.Uri;

public interface BookingNavigator {
    boolean isBusy();
    void showBookingUnavailable();
    void openSpecialOffers();
    void openSpecialOffersCampaign(String campaignName);
    void openUrl(String url);
    void openAskJess();
    void openMobileCheckIn();
    void openBooking(String bookingRef);
    /**
     * bookingFlow is a non-empty keyword, used when the feature toggle enables the new flow for
     * the journey's action.
     */
    void openBookingWithJourney(String bookingRef, String lastname, String bookingFlow);
    void openBookingFromPath(String bookingPath);
    void logout(boolean logoutSilently);
    void openUri(Uri uri);
}
