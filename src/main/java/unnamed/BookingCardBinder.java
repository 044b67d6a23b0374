package unnamed;

import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.text.DateFormat;
import java.util.Collection;

/**
 * Stateless helper that fills a booking card's views from a Booking. Binding the same view again
 * overwrites every value it sets.
 */
public final class BookingCardBinder {
    /**
     * Bind the minimal booking information as a card. NOTE: It is the caller's
     * responsibility to set the onClick method for the view!
     *
     * @param bookingCard  A card to be bound to the booking data
     * @param booking      The booking data to bind
     * @param dateFormat   A formatter for dates
     */
    public static void bindBookingCard(View bookingCard, Booking booking, DateFormat dateFormat) {
        DisplayMetrics displayMetrics = bookingCard.getContext().getResources().getDisplayMetrics();

        // Hide all the booking details by default.
        bookingCard.findViewById(R.id.card_disruption_banner).setVisibility(View.GONE);
        bookingCard.findViewById(R.id.card_status_text).setVisibility(View.GONE);
        bookingCard.findViewById(R.id.card_checked_in_banner).setVisibility(View.GONE);
        bookingCard.findViewById(R.id.card_package_banner).setVisibility(View.GONE);

        // Bind the journey data to the layout.
        Collection<Journey> journeyCollection = booking.getJourneys();
        // The helpers take an array. It follows the collection's iteration order, and a booking
        // with no journeys gives an empty array.
        Journey[] journeys = new Journey[journeyCollection.size()];
        journeyCollection.toArray(journeys);

        ImageView airportImage = (ImageView) bookingCard.findViewById(R.id.card_airport_image);
        int resourceId = BookingHelper.getAirportIconResId(booking);
        // A resource id of 0 means no bundled image. In that case, or when the id is the default
        // airport image, the image comes from a URL built from the destination code.
        if (resourceId != 0 && !GlideImageLoader.isResourceDefaultAirport(resourceId)) {
            // A specific bundled airport image exists. Use that.
            GlideImageLoader.with(JsrApplication.getAppContext()).load(Integer.valueOf(resourceId)).placeholder(R.drawable.img_ray_ico).into(airportImage);
        } else {
            String imageUrl = GlideImageLoader.urlForAirportSmall(BookingHelper.getDestination(booking));
            GlideImageLoader.with(JsrApplication.getAppContext()).load(imageUrl).placeholder(R.drawable.img_ray_ico).into(airportImage);
        }
        ((RelativeLayout.LayoutParams) airportImage.getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.card_booking_number);

        // Set the carrier image.
        ImageView carrierImage = (ImageView) bookingCard.findViewById(R.id.card_carrier_image);
        carrierImage.setImageResource(R.drawable.logo_jetstar_plane_card);

        // Bind the booking number.
        String bookingNumberStr = "<font color=#939596>" + CultureManager.lookupTranslation("GL-Reservation") + " <b>" + booking.getReservationNumber() + "</b></font>";
        TextView bookingNumber = (TextView) bookingCard.findViewById(R.id.card_booking_number);
        bookingNumber.setText(Html.fromHtml(bookingNumberStr));
        // A bottom padding of 12 dp in pixels, truncated by the cast. At density 2.0 this is 24
        // px; at 1.5 it is 18 px.
        bookingNumber.setPadding(0, 0, 0, (int) (12 * displayMetrics.density));

        // Bind origin > destination.
        ((TextView) bookingCard.findViewById(R.id.card_city_from_to_city)).setText(BookingHelper.getTripTitle(journeys));

        // Bind dates.
        ((TextView) bookingCard.findViewById(R.id.card_travel_date)).setText(BookingHelper.formatTravelDates(
            journeys, dateFormat));

        // Add the border to the entire card.
        bookingCard.setBackgroundResource(R.drawable.status_card_border);
        // This must follow setBackgroundResource, because setting a background can replace the
        // padding with the drawable's own. The 1 px inset leaves the border visible around the
        // content.
        bookingCard.setPadding(1, 1, 1, 1);
    }
}
