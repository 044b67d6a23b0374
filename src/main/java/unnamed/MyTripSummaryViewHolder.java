/*
 * Caches the views of one trip summary cell so the adapter finds them once per inflated cell; all
 * fields stay null until the adapter fills them.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class MyTripSummaryViewHolder {
	TextView dayView;
	TextView summaryView;
	TextView journeyTypeView;
	TextView statusView;
	TextView timeView;
	TextView timePeriodView;
	View chevronView;
	View separatorTopView;
	View separatorBottomView;
	View hotelBarView;
	View hotelLabelView;
	View lineView;
	View bottomPaddingView;
	View bottomLineView;
	final MyTripSummaryAdapter adapter;

	MyTripSummaryViewHolder(MyTripSummaryAdapter my_trip_adapter) {
		adapter = my_trip_adapter;
	}

}
