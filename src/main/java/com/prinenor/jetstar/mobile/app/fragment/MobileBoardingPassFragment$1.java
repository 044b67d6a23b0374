/*
 * Runs once, after the boarding pass view's first layout, to line up the info rows under their
 * columns and to even out the two station-name heights. It pads the header info block and the card
 * info block so each inset is 17% of the display width, less half the width of the column view at
 * that edge. It then sets the shorter of the departure and arrival name views to the taller one's
 * height. The fragment registers it while building its view, so the measured widths and heights it
 * reads are already set.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.BoardingPassView;

final class MobileBoardingPassFragment$1 implements ViewTreeObserver.OnGlobalLayoutListener {
  MobileBoardingPassFragment$1(MobileBoardingPassFragment fragment) {
    this.fragment = fragment;
  }

  final MobileBoardingPassFragment fragment;

  @Override
  public final void onGlobalLayout() {
    // Removed before any change is made because setPadding and setHeight ask for a new layout,
    // which would fire this listener again and keep it running on every pass.
    fragment.boardingPassView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    final BoardingPassView boardingPassView = this.fragment.boardingPassView;
    final Display display = ((WindowManager) boardingPassView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    final Point size = new Point();
    display.getSize(size);
    // Inset target is 17% of the screen width, e.g. 1080 px gives 183.6, which the int casts below
    // truncate to 183.
    final double padding = (size.x) * (double) 0.17f;

    //Add padding to header view
    final View firstAirportCodeHeader = boardingPassView.headerView.findViewById(R.id.gate_header);
    // Widths are real here only because layout has run; e.g. a 183 px target and a 100 px wide
    // gate header give a left padding of 183 - 50 = 133.
    final int width1 = firstAirportCodeHeader.getWidth() / 2;
    final View lastAirportCodeHeader = boardingPassView.headerView.findViewById(R.id.seat_header);
    final int width2 = lastAirportCodeHeader.getWidth() / 2;

    final View cardInfoHeader = boardingPassView.headerView.findViewById(R.id.pass_header_info);
    cardInfoHeader.setPadding(((int) padding - width1), cardInfoHeader.getPaddingTop(), (int) padding - width2, cardInfoHeader.getPaddingBottom());

    //Add padding to pass view
    final View firstAirportCode = boardingPassView.passLayout.findViewById(R.id.departure_column);
    // The card uses the same rule with its departure and arrival columns, so the card info lines
    // up the same way as the header.
    final int width3 = firstAirportCode.getWidth() / 2;
    final View lastAirportCode = boardingPassView.passLayout.findViewById(R.id.arrival_column);
    final int width4 = lastAirportCode.getWidth() / 2;

    final RelativeLayout cardInfoPass = (RelativeLayout) boardingPassView.passLayout.findViewById(R.id.flight_card_info);
    cardInfoPass.setPadding(((int) padding - width3), cardInfoPass.getPaddingTop(), (int) padding - width4, cardInfoPass.getPaddingBottom());

    //Let's make left and right views of the same height
    TextView departureTextView = (TextView) boardingPassView.passLayout.findViewById(R.id.departure_name);
    TextView arrivalTextView = (TextView) boardingPassView.passLayout.findViewById(R.id.arrival_name);

    int arrivalTextViewHeight = arrivalTextView.getHeight();
    int departureTextViewHeight = departureTextView.getHeight();

    // On equal heights the else branch sets arrival to the same value, so nothing visibly changes.
    if (arrivalTextViewHeight > departureTextViewHeight)
      departureTextView.setHeight(arrivalTextViewHeight);
    else
      arrivalTextView.setHeight(departureTextViewHeight);
  }
}
