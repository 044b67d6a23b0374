/*
 * Callbacks the trips presenter drives: streamed cells, list display, load completion, progress
 * hiding.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.MyTripCellData;

public interface MyTripsView {
    void showTripList();
    void addTrip(MyTripCellData trip);
    void onTripsLoaded();
    void hideProgress();
}
