package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;

/**
 * Callback receiving a selected travel alert
 */
public interface TravelAlertListener {
    /**
     * Implementations receive the travel alert that was selected.
     */
    public void onTravelAlertSelected(TravelAlert alert);
}
