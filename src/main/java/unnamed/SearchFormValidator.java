/*
 * Shows or clears inline errors on the flight search form, reading entered values from
 * SearchFlightPreferences rather than from the views. validateSearchForm checks origin,
 * destination, the return date for round trips and passenger counts, sets each error view, then
 * shows or hides the shared error banner; resetSearchErrors hides all of them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;

public final class SearchFormValidator {
    /**
     * The banner type used whenever this class shows or hides the form's error banner.
     */
    private static int bannerType = 1;

    public static boolean validateSearchForm(View searchFlightLayout) {
        BannerContainer bannerContainer = searchFlightLayout.findViewById(R.id.search_form_error_banner);

        // Set to 0 by any failed check and never set back to 1, so one failure makes the whole
        // form invalid.
        int valid = 1;

        TextView originTextView = searchFlightLayout.findViewById(R.id.origin_error);
        if (SearchFlightPreferences.getString2("origin") == null) {
            originTextView.setText(CultureManager.lookupTranslation("GL-ErrorNoOrigin"));
            originTextView.setVisibility(View.VISIBLE);
            valid = 0;
        } else {
            originTextView.setVisibility(View.GONE);
        }

        TextView destinationTextView = searchFlightLayout.findViewById(R.id.destination_error);
        if (SearchFlightPreferences.getString2("destination") == null) {
            destinationTextView.setText(CultureManager.lookupTranslation("GL-ErrorNoDestination"));
            destinationTextView.setVisibility(View.VISIBLE);
            valid &= 0;
        } else {
            destinationTextView.setVisibility(View.GONE);
        }

        // On a one-way search the return date is not checked and its error view keeps whatever
        // visibility it had.
        if (!SearchFlightPreferences.getBoolean2("is_one_way")) {
            TextView returnDateTextView = searchFlightLayout.findViewById(R.id.return_date_error);
            // A stored returning date of 0, the default when none is saved, counts as no return
            // date.
            boolean hasReturnDate = SearchFlightPreferences.getLong2("returning_date", 0L) > 0;
            if (!hasReturnDate) {
                returnDateTextView.setText(CultureManager.lookupTranslation("GL-ErrorNoReturnDate"));
                returnDateTextView.setVisibility(View.VISIBLE);
                valid &= 0;
            } else {
                returnDateTextView.setVisibility(View.GONE);
            }
        }

        TextView quantitiesTextView = searchFlightLayout.findViewById(R.id.quantities_error);

        View searchFlightButton = searchFlightLayout.findViewById(R.id.search_button);
        // The button is re-enabled first so that a passenger-count error from an earlier call does
        // not leave it disabled.
        searchFlightButton.setEnabled(true);

        // Missing counts default to one adult and no children or infants.
        int adult = SearchFlightPreferences.getInt2("adult_count", 1);
        int infant = SearchFlightPreferences.getInt2("infant_count", 0);
        int children = SearchFlightPreferences.getInt2("child_count", 0);
        // total counts infants and children together for the per-adult ratio below.
        int total = infant + children;

        // not validate if more infants than adults
        if (infant > adult)
        {
            quantitiesTextView.setText(CultureManager.formatTranslation("BF01-Infants-Error-Message", String.valueOf(infant)));
            quantitiesTextView.setVisibility(View.VISIBLE);
            searchFlightButton.setEnabled(false);
            // The quantity checks are exclusive: the ratio is only checked once infants no longer
            // outnumber adults.
            valid = 0;
        }
        // not validate if more than four children per adult
        else
        {
            // determine if there is a remainder
            int iRemainder = (total % adult) > 0 ? 1 : 0;
            // The division is rounded up: with 2 adults and a total of 9, 9 / 2 is 4 plus
            // remainder 1, giving 5, which exceeds 4; a total of 8 gives exactly 4 and passes.
            if ((total / adult) + iRemainder > 4)
            {
                quantitiesTextView.setText(CultureManager.lookupTranslation("BF01-AdultChildRatio-Error-Message"));
                quantitiesTextView.setVisibility(View.VISIBLE);
                searchFlightButton.setEnabled(false);
                valid = 0;
            }
            else
            {
                quantitiesTextView.setVisibility(View.GONE);
            }
        }

        if (valid != 0) {
            bannerContainer.hideBanner(bannerType);
            return true;
        } else {
            bannerContainer.showBanner(bannerType, "GL-ErrorPleaseAddress");
            return false;
        }
    }

    public static void resetSearchErrors(View searchFlightLayout) {
        BannerContainer bannerContainer = searchFlightLayout.findViewById(R.id.search_form_error_banner);
        TextView originTextView = searchFlightLayout.findViewById(R.id.origin_error);
        TextView destinationTextView = searchFlightLayout.findViewById(R.id.destination_error);
        TextView returnDateTextView = searchFlightLayout.findViewById(R.id.return_date_error);
        TextView quantityTextView = searchFlightLayout.findViewById(R.id.quantities_error);

        bannerContainer.hideBanner(bannerType);
        originTextView.setVisibility(View.GONE);
        destinationTextView.setVisibility(View.GONE);
        returnDateTextView.setVisibility(View.GONE);
        quantityTextView.setVisibility(View.GONE);
    }

    /**
     * Only shows the infant-total error with 2 filled into the message; the banner and the search
     * button are left as they are.
     */
    public static void showTotalInfantsError(View searchFlightLayout) {
        TextView quantityTextView = searchFlightLayout.findViewById(R.id.quantities_error);
        searchFlightLayout.getContext();
        quantityTextView.setText(CultureManager.formatTranslation("BF01-TotalInfants-Error-Message", "2"));
        quantityTextView.setVisibility(View.VISIBLE);
    }
}
