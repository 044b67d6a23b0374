/*
 * Sizes the leg card's paddings and port name heights once the layout has been measured, then
 * unregisters itself so it runs only once. Each row's left and right padding is 17% of the screen
 * width minus half the width of that side's outer item. The two port name views are set to the
 * taller of their heights.
 */
package unnamed;

import android.content.Context;
import com.prinenor.jetstar.mobile.app.R;
import android.graphics.Point;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class LayoutAligner implements ViewTreeObserver.OnGlobalLayoutListener {

    final LegFragment owner;

    LayoutAligner(LegFragment legFragment) {
        owner = legFragment;
    }

    @Override
    public final void onGlobalLayout() {

        // The icon padding depends on screen width
        WindowManager wm = (WindowManager) owner.getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        final int width = size.x;

        // Use a paddingWidth of 17% of the screen width
        final double paddingWidth = (double) 0.17f * width;
        final int deviceArrivalWidth = (owner.rootLayout.findViewById(R.id.flightInfoStartItem).getWidth() / 2);
        final int boardingArrivalWidth = (owner.rootLayout.findViewById(R.id.flightInfoEndItem).getWidth() / 2);

        // Set the padding for the flight details
        ((RelativeLayout) owner.rootLayout.findViewById(R.id.flightInfo)).setPadding((int) paddingWidth - deviceArrivalWidth,
                ((RelativeLayout) owner.rootLayout.findViewById(R.id.flightInfo)).getPaddingTop(),
                (int) paddingWidth - boardingArrivalWidth,
                ((RelativeLayout) owner.rootLayout.findViewById(R.id.flightInfo)).getPaddingBottom());

        // Now adjust the padding for the boarding pass information
        final int deviceBoardingWidth = (owner.rootLayout.findViewById(R.id.boardingInfoStartItem).getWidth() / 2);
        final int boardingDepartureWidth = (owner.rootLayout.findViewById(R.id.boardingInfoEndItem).getWidth() / 2);

        // Set the padding for the boarding pass information
        ((RelativeLayout) owner.rootLayout.findViewById(R.id.boardingPassInformation)).setPadding((int) paddingWidth - deviceBoardingWidth,
                20,
                (int) paddingWidth - boardingDepartureWidth,
                20);

        // Set heights
        final TextView departureView = ((TextView) owner.rootLayout.findViewById(R.id.departurePortName));
        final TextView arrivalView = ((TextView) owner.rootLayout.findViewById(R.id.arrivalPortName));

        // On a tie the arrival height is copied, which changes nothing.
        if (arrivalView.getHeight() > departureView.getHeight()) {
            departureView.setHeight(arrivalView.getHeight());
        } else {
            arrivalView.setHeight(departureView.getHeight());
        }

        // Remove this listener.
        owner.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
