/*
 * Opens the hybrid site's breakdown page for one booking, built from the "booking_id" and
 * "booking_contact" arguments.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class BookingBreakdownFragment extends SlidingWebFragment {

  @Override
  protected final void initContent() {
    Bundle arguments = getArguments();
    String bookingId = arguments.getString("booking_id");
    String lastNameOrEmail = arguments.getString("booking_contact");
    // The contact, a last name or an email, is URI-encoded so characters such as "@" or spaces
    // stay inside one path segment.
    String url = String.format("https://mobile-hybrid.airline.example/#my-bookings/%1$s/%2$s/breakdown/", bookingId, Uri.encode(lastNameOrEmail));
    webView.loadUrl(url);
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("GL-BSHeader");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
  }
}
