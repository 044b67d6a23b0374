package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;

import com.prinenor.jetstar.mobile.app.data.model.specialoffer.SpecialOffer;

import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PriceFormatter {

  /**
   * Formats a price for the given currency; whole amounts are shown without fraction digits.
   *
   * @param price        fare value
   * @return formatted price string
   */
  public static String formatPrice(final double price, String currencyCode) {
    NumberFormat numberFormat = CurrencyFormats.getCurrencyFormatForCode(currencyCode);
    // For whole amounts, lowering the maximum to 0 also lowers the minimum, so 12.0 shows no
    // ".00". Otherwise 12.5 keeps two places for AUD but rounds half-even to "12" for a 0-decimal
    // currency.
    if (price % 1 == 0) {
      numberFormat.setMaximumFractionDigits(0);
    } else {
      numberFormat.setMaximumFractionDigits(AppUtils.getCurrencyDecimals(currencyCode));
    }
    return numberFormat.format(price);
  }

  /**
   * Formats price text: the marker before the first digit and the optional suffix are shrunk and raised.
   *
   * @param value the text to display
   * @param addPriceMarker to determine if price marker needs to be added
   * @return price markup text to display
   */
  public static SpannableString formatPriceWithSuffix(String value, Context context, boolean addPriceMarker) {
    String priceMarker = null;
    if (addPriceMarker) {
      priceMarker = CultureManager.getPriceMarker(context);
      // Despite its name, the marker is appended after the value and styled as a suffix.
      value += priceMarker;
    }

    SpannableString spannable = new SpannableString(value);
    // The split point is the index of the first digit: "$120" gives 1 and "AU$99" gives 2. Text
    // starting with a digit gets an empty span, and text with no digits shrinks its first
    // character.
    int splitPoint = 1;
    Matcher m = Pattern.compile("\\d+").matcher(value);
    if (m.find()) {
      splitPoint = m.start();
    }

    // Scale marker
    spannable.setSpan(new RelativeSizeSpan(0.6f), 0, splitPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    //Set position of marker
    spannable.setSpan(new BaselineShiftSpan(), 0, splitPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // The suffix spans cover exactly the last priceMarker.length() characters, which is the
    // appended marker.
    if (!TextUtils.isEmpty(priceMarker)) {
      // Scale suffix
      spannable.setSpan(new RelativeSizeSpan(0.6f), spannable.length() -
          priceMarker.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      //Set position of suffix
      spannable.setSpan(new BaselineShiftSpan(), spannable.length() -
          priceMarker.length(), spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return spannable;
  }

  /**
   * Fill search from offer data as a one way search. If the offer starts earlier than now, the search departs now.
   *
   * @param offer offer
   */
  public static void storeOfferSearch(SpecialOffer offer) {
    SearchFlightPreferences.putBoolean("is_one_way", true);
    SearchFlightPreferences.putString("origin", offer.getDepartureStation());
    SearchFlightPreferences.putString("destination", offer.getArrivalStation());
    long today = System.currentTimeMillis();
    // getStart() is compared with epoch milliseconds. The return date is stored as 0.
    if (offer.getStart() < today) {
      SearchFlightPreferences.putLong("departing_date", today);
    } else {
      SearchFlightPreferences.putLong("departing_date", offer.getStart());
    }
    SearchFlightPreferences.putLong("returning_date", 0L);
  }
}
