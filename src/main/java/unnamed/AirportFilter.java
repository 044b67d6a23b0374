/*
 * Narrows the adapter's airport list to those whose name or code contains the query.
 * performFiltering builds the match list from allAirports. publishResults then rewrites
 * filteredAirports in place and calls notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.widget.Filter;

import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters list of airports based on query
 */
final class AirportFilter extends Filter {
    final AirportSearchAdapter adapter;

    AirportFilter(AirportSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void publishResults(final CharSequence constraint,
            final FilterResults results) {
        adapter.filteredAirports.clear();
        for (final SearchAirport item : (List<SearchAirport>) results.values) {
            adapter.filteredAirports.add(item);
        }

        // The empty-state update runs only when both the view and the toggler have been set.
        if (adapter.emptyStateView != null && adapter.visibilityToggler != null) {
            if (adapter.filteredAirports.isEmpty()) {
                adapter.visibilityToggler.setVisible(adapter.emptyStateView, false);
            } else {
                adapter.visibilityToggler.setVisible(adapter.emptyStateView, true);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * removes all spaces from the given string
     */
    private static String stripSpaces(String input) {
        return input.replaceAll(" ", "");
    }

    @Override
    protected FilterResults performFiltering(final CharSequence constraint) {
        // The query and each candidate are lowercased with spaces removed, so " Gold Coast"
        // becomes "goldcoast" and matches the name "Gold Coast". An empty query matches every
        // airport, and constraint must be non-null because toString is called on it.
        String constraintValue = stripSpaces(constraint.toString().trim().toLowerCase());

        final List<SearchAirport> newList = new ArrayList<SearchAirport>();

        for (final SearchAirport airport : adapter.allAirports) {
            if (stripSpaces(airport.getAirportName().toLowerCase()).contains(constraintValue) ||
                    stripSpaces(airport.getAirportCode().toLowerCase()).contains(constraintValue)) {
                newList.add(airport);
            }
        }

        final FilterResults results = new FilterResults();
        results.values = newList;
        return results;
    }
}
