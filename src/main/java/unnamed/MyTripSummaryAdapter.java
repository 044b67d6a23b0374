/*
 * Builds the trip summary rows, each showing day, summary, journey type, status and time, with a
 * connecting line between rows. A hotel row hides the journey and time views and the hotel bar,
 * limits the summary to one line, shows the hotel label and makes the chevron invisible. The last
 * row swaps the connecting line for a bottom line and padding. Every visibility is set on both
 * branches, so recycled cells pick up the right state.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.data.MyTripSummaryCellData;

import java.util.List;

public final class MyTripSummaryAdapter extends ArrayAdapter<MyTripSummaryCellData> {
	public MyTripSummaryAdapter(Context context, List<MyTripSummaryCellData> objects) {
		super(context, 0, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
	    final MyTripSummaryCellData cellData;
	    final MyTripSummaryViewHolder viewHolder;

		// All fourteen views are looked up once and kept in a MyTripSummaryViewHolder tag for
		// reuse.
		if (convertView == null) {
		    convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_my_trip_summary, null);
		    viewHolder = new MyTripSummaryViewHolder(this);

			viewHolder.dayView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_day);
			viewHolder.summaryView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_summary);
			viewHolder.journeyTypeView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_journey_type);
			viewHolder.statusView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_status);
			viewHolder.timeView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_time);
			viewHolder.timePeriodView = (TextView)convertView.findViewById(R.id.cell_my_trip_summary_time_period);
			viewHolder.chevronView = convertView.findViewById(R.id.image);
			viewHolder.separatorTopView = convertView.findViewById(R.id.cell_my_trip_summary_time_separator);
			viewHolder.separatorBottomView = convertView.findViewById(R.id.cell_my_trip_summary_time_bottom_separator);
			viewHolder.hotelBarView = convertView.findViewById(R.id.cell_my_trip_summary_time_view);
			viewHolder.hotelLabelView = convertView.findViewById(R.id.cell_my_trip_summary_hotel_label);
			viewHolder.lineView = convertView.findViewById(R.id.cell_my_trip_summary_line);
			viewHolder.bottomPaddingView = convertView.findViewById(R.id.cell_my_trip_summary_bottom_padding);
			viewHolder.bottomLineView = convertView.findViewById(R.id.cell_my_trip_summary_bottom_line);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyTripSummaryViewHolder)convertView.getTag();
		}

		cellData = getItem(position);

		viewHolder.dayView.setText(cellData.getDay());
		viewHolder.summaryView.setText(cellData.getSummary());
		viewHolder.journeyTypeView.setText(cellData.getJourneyType());
		viewHolder.statusView.setText(cellData.getJourneyStatus());
		viewHolder.timeView.setText(cellData.getTime());
		viewHolder.timePeriodView.setText(cellData.getTimePeriod());

		// Hide all the times/period and time views if a hotel is needed.
		boolean isHotel = cellData.isHotel();
		// One visibility value drives the seven views that belong only to a journey row.
		int visibility = isHotel ? View.GONE : View.VISIBLE;

		viewHolder.journeyTypeView.setVisibility(visibility);
		viewHolder.statusView.setVisibility(visibility);
		viewHolder.separatorTopView.setVisibility(visibility);
		viewHolder.separatorBottomView.setVisibility(visibility);
		viewHolder.timeView.setVisibility(visibility);
		viewHolder.timePeriodView.setVisibility(visibility);
		viewHolder.hotelBarView.setVisibility(visibility);

		// The chevron uses INVISIBLE rather than GONE, so it keeps its space and the hotel row
		// lines up with journey rows.
		if (isHotel) {
			viewHolder.summaryView.setMaxLines(1);
			viewHolder.chevronView.setVisibility(View.INVISIBLE);
			viewHolder.hotelLabelView.setVisibility(View.VISIBLE);

		} else {
			viewHolder.summaryView.setMaxLines(2);
			viewHolder.chevronView.setVisibility(View.VISIBLE);
			viewHolder.hotelLabelView.setVisibility(View.GONE);
		}

		// For a list of 3 rows, position 2 is the last: it hides the connector and shows the
		// closing line and padding.
		if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.bottomLineView.setVisibility(View.VISIBLE);
            viewHolder.bottomPaddingView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.bottomLineView.setVisibility(View.GONE);
            viewHolder.bottomPaddingView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
