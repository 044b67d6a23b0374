/*
 * Navigation targets the JavaScript bridge invokes after a booking refresh succeeds or fails.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.mmb;

public interface MmbWebAppInterface$Callback {

    void redirectToMyTripsFragment();

    void redirectToFlightDetailsFragment(String p0, String p1, MmbWebAppInterface$MessagePayload$Message p2, boolean p3);
}
