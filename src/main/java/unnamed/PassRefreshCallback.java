/*
 * Receives a refreshed booking reference and, separately, the refreshed boarding passes.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;

public interface PassRefreshCallback {

    public void onReferenceRefreshed(String reference);

    public void onPassesRefreshed(BoardingPass[] passes);

}
