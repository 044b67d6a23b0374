/*
 * Keeps the alerts array as passed, in a public field callers may reassign.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;

/**
 * Event carrying travel alerts
 */
public final class TravelAlertsEvent {

    public TravelAlert[] alerts;

    public TravelAlertsEvent(final TravelAlert[] alerts) {

        this.alerts = alerts;
    }
}
