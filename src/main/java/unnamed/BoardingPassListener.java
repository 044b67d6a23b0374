/*
 * Callback contract for displaying one chosen boarding pass along with the flight leg it belongs
 * to.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;

public interface BoardingPassListener {
    void showBoardingPass(BoardingPass selectedPass, Leg selectedLeg);
}
