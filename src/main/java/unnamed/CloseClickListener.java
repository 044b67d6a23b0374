/*
 * Sets the "specific_assistance_flag" preference to true, which FlightBookingFragment sends as the
 * specificAssistance query value, then closes the assistance fragment.
 */
package unnamed;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  final SpecificAssistanceFragment fragment;

  CloseClickListener(SpecificAssistanceFragment paramSpecificAssistanceFragment) {
    this.fragment = paramSpecificAssistanceFragment;
  }

  @Override
  public final void onClick(View paramView) {
    SearchFlightPreferences.putBoolean("specific_assistance_flag", true);
    this.fragment.finish();
  }
}
