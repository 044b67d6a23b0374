/*
 * Handles a click on one airport row. If the adapter has a listener, the listener receives this
 * row's airport and the adapter redraws so the selected styling updates; otherwise the click does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.prinenor.jetstar.mobile.app.data.custom.SearchAirport;

final class AirportClickListener implements View.OnClickListener {
    final SearchAirport airport;
    final AirportSearchAdapter adapter;

    AirportClickListener(AirportSearchAdapter adapter,
            SearchAirport item) {
        this.adapter = adapter;
        this.airport = item;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onAirportSelected(airport);
            adapter.notifyDataSetChanged();
        }
    }
}
