/*
 * ArrayAdapter of airports whose displayed list is the one passed to the constructor;
 * AirportFilter narrows that list in place, while a separate copy keeps the full set. getView
 * binds name and code into a cached holder, attaches a click listener for that row's airport, and
 * styles selected rows with the accent colour and white text.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing airports, filterable by airport name or code.
 */
public final class AirportSearchAdapter extends ArrayAdapter<SearchAirport> {

    /**
     * Filter results will change this list
     */
    List<SearchAirport> filteredAirports;

    /**
     * Full list of airports
     */
    List<SearchAirport> allAirports;

    public AirportSelectListener listener;

    public View emptyStateView;
    public SectionedAdapter visibilityToggler;

    public AirportSearchAdapter(final Context context, List<SearchAirport> items) {
        super(context, 0, items);
        // The same list object goes to the superclass, so when the filter clears and refills it,
        // getItem and getCount change too.
        this.filteredAirports = items;
        this.allAirports = new ArrayList<SearchAirport>(items);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        final AirportRowHolder holder;

        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(getContext()).inflate(R.layout.row_search_result, null);

            // A holder is built only for a freshly inflated row and kept in its tag, so recycled
            // rows skip findViewById.
            holder = new AirportRowHolder(this, (byte) 0);
            holder.nameView = (TextView) rowView.findViewById(R.id.label);
            holder.codeView = (TextView) rowView.findViewById(R.id.code);

            rowView.setTag(holder);
        } else {
            holder = (AirportRowHolder) rowView.getTag();
        }

        final SearchAirport item = getItem(position);

        holder.nameView.setText(item.getAirportName());
        holder.codeView.setText(item.getAirportCode());

        // A new listener is attached on every bind because a recycled row may now show a different
        // airport.
        rowView.setOnClickListener(new AirportClickListener(this, item));

        // Both branches set the background and text colours, so a recycled row never keeps the
        // styling of the airport it showed before.
        rowView.setSelected(item.isSelected());
        if (item.isSelected()) {
            rowView.setBackgroundColor(getContext().getResources().getColor(R.color.accent_color));
            holder.nameView.setTextColor(0xFFFFFFFF);
            holder.codeView.setTextColor(0xFFFFFFFF);
        } else {
            rowView.setBackgroundResource(R.drawable.list_selector);
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.text_grey));
            holder.codeView.setTextColor(getContext().getResources().getColor(R.color.text_grey));
        }

        return rowView;
    }

    @Override
    public Filter getFilter() {
        return new AirportFilter(this);
    }
}
