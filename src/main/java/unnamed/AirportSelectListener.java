package unnamed;

import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;

/**
 * Listener interface for {@link AirportSearchAdapter}
 */
public interface AirportSelectListener {
    /**
     * Called with the clicked row's airport, before the list is redrawn.
     */
    void onAirportSelected(SearchAirport airport);
}
