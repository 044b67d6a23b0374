/*
 * Relative layout that inflates a boarding pass layout and shows one pass. Callers set booking,
 * leg and boardingPass, and loadQrCode reads them to show the QR image or a missing-QR message and
 * to set up the passbook button. Subclasses choose the layout by overriding getLayoutResId, which
 * the constructor calls before it looks up the header, pass and footer views. getSsrOrCabinLabel
 * is a static helper that picks the label shown for one passenger on a segment.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSsr;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;

import unnamed.AppUtils;
import unnamed.CultureManager;
import unnamed.DateFormats;
import unnamed.UtcDateFormat;

public class BoardingPassView extends RelativeLayout {

    public View headerView;
    public RelativeLayout passLayout;
    public View footerView;

    public Booking booking;
    public Leg leg;
    public BoardingPass boardingPass;

    public UtcDateFormat dateFormat;
    public UtcDateFormat timeFormat;
    public UtcDateFormat localizedDateFormat;

    public BoardingPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutResId runs during construction, so an override must not rely on subclass
        // fields, which are not yet initialised.
        inflate(getContext(), getLayoutResId(), this);
        headerView = findViewById(R.id.boarding_pass_header);
        passLayout = findViewById(R.id.pass_layout);
        footerView = findViewById(R.id.boarding_pass_footer);

        localizedDateFormat = DateFormats.getShortDateFormat(getContext());
        dateFormat = DateFormats.getTimeFormat();
        // When isJapan is true the time has the AM/PM marker first and a 12-hour clock; otherwise
        // it uses 24-hour HH:mm.
        timeFormat = JsrPreferences.isJapan(getContext()) ? new UtcDateFormat("a hh:mm") : new UtcDateFormat("HH:mm");
    }

    protected int getLayoutResId() {
        return R.layout.boarding_pass_view;
    }

    /**
     * Returns the first code in the comma-separated fairPort list that the passenger holds as an
     * SSR on the segment, checked in list order. Otherwise it returns the translated cabin class
     * of the seat, or "-" when there is no seat. Example: fairPort "A, B" with the passenger
     * holding only B returns B.
     */
    public static String getSsrOrCabinLabel(Seat selectedSeat, Passenger passenger, Segment segment, String fairPort) {
        String ssrCode = null;

        // Entries are trimmed below, so spaces after the commas do not stop a match.
        String[] fairPorts = fairPort.split(",");
        if (segment.getPaxSsrs() != null) {
            for (String fp : fairPorts) {
                fp = fp.trim();
                for (PaxSsr paxSsr : segment.getPaxSsrs()) {
                    if (paxSsr.getPassengerNumber() == passenger.getPassengerNumber() && fp.equals(paxSsr.getSsrCode())) {
                        ssrCode = fp;
                        break;
                    }
                }

                // Leaves the outer loop as well once a code matches, so earlier entries in the
                // list take priority.
                if (ssrCode != null) {
                    break;
                }
            }
        }

        if (ssrCode == null) {
            if (selectedSeat == null) {
                ssrCode = "-";
            } else {
                // The seat's compartment designator forms the translation key.
                ssrCode = CultureManager.lookupTranslation("App-MBP-CabinClass-" + selectedSeat.getCompartmentDesignator());
            }
        }

        return ssrCode;
    }

    public final void loadQrCode() {
        // When the leg reports hasFlightLandedThirtyMinsAgo, the passbook button is hidden and
        // neither the QR nor the button is loaded.
        if (leg.hasFlightLandedThirtyMinsAgo()) {
            findViewById(R.id.boarding_pass_apple_passbook_button).setVisibility(View.INVISIBLE);
            return;
        }
        // A null or empty byte array counts as a missing QR code.
        if (boardingPass.getEncodedQrCodeByteArray() != null && boardingPass.getEncodedQrCodeByteArray().length != 0) {
            Bitmap myBitmap = BitmapFactory.decodeByteArray(boardingPass.getEncodedQrCodeByteArray(), 0, boardingPass.getEncodedQrCodeByteArray().length);
            // decodeByteArray returns null for bytes it cannot decode; the QR view is then left
            // unchanged and the missing panel is not shown.
            if (myBitmap != null) {
                ((ImageView) passLayout.findViewById(R.id.boarding_pass_qr)).setImageBitmap(myBitmap);
            }
        } else {
            passLayout.findViewById(R.id.boarding_pass_qr_missing_panel).setVisibility(View.VISIBLE);
            // The message and web icon depend on connectivity at the moment of the call.
            if (!AppUtils.isNetworkConnected()) {
                ((JsrTextView) passLayout.findViewById(R.id.boarding_pass_qr_missing)).setTranslatedText("App-MBP-QRMissingNoInternet");
                passLayout.findViewById(R.id.boarding_pass_qr_missing_web_icon).setVisibility(View.VISIBLE);
            } else {
                passLayout.findViewById(R.id.boarding_pass_qr_missing_web_icon).setVisibility(View.GONE);
                ((JsrTextView) passLayout.findViewById(R.id.boarding_pass_qr_missing)).setTranslatedText("App-MBP-QRMissingOnline");
            }
        }

        // This branch only shows the button; with no URL its visibility stays as the layout or an
        // earlier call left it.
        if (boardingPass.getPasskitUrl() != null && boardingPass.getPasskitUrl().length() > 0) {
            findViewById(R.id.boarding_pass_apple_passbook_button).setVisibility(View.VISIBLE);
        }
    }
}
