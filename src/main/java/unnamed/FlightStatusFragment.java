/*
 * Shows the hybrid flight-status page at a fixed route and reads no arguments.
 */
package unnamed;

import android.content.Context;

public final class FlightStatusFragment extends SlidingWebFragment {

  @Override
  public final void onAttach(Context context) {
    // Set before super.onAttach so the flag is already false while the base class's attach runs.
    this.showLoading = false;
    super.onAttach(context);
  }

  @Override
  protected final void initContent() {
    this.webView.loadUrl("https://mobile-hybrid.airline.example/#/flight-status");
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle("HP-FlightStatus");
    setBackEnabled(isBackButtonRequested());
    setRefreshEnabled(false);
  }
}
