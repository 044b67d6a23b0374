/*
 * Shows recent flight searches as rows in an expandable MultiLevelContainer panel. The overridden
 * hooks supply a header whose arrow flips with expansion, plain separator views, an empty view for
 * each group, and one row per search from createChildView. createChildView fills the row through
 * RecentSearchViewHolder and sends taps to the public listener. The holder binds its fields with
 * ButterKnife when constructed, and its static helpers build the route label and the passenger
 * total. The date pattern depends on the culture stored in JsrPreferences, which is read again for
 * each row.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.boxever.BoxeverRecentSearch;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.CultureManager;
import unnamed.RecentSearchCallback;

/**
 * This is the panel that displays recent searches.
 */
public class RecentSearchesContainer extends MultiLevelContainer {

    @Override
    public final View createHeaderView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.flights_recent_search_header, null);
    }

    @Override
    public final View createLeadingDivider() {
        return LayoutInflater.from(getContext()).inflate(R.layout.flights_drop_down_separator, null);
    }

    @Override
    public final void setHeaderExpanded(View headerView, boolean expanded) {
        TextView textView = (TextView)headerView.findViewById(R.id.flights_recent_searches_header_text);
        // Only the right-hand drawable is set; passing 0 for the other three positions clears any
        // left, top or bottom drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.drawable.up_arrow : R.drawable.down_arrow, 0);
    }

    @Override
    public final View createTrailingDivider() {
        return LayoutInflater.from(getContext()).inflate(R.layout.flights_drop_down_separator, null);
    }

    @Override
    public final View createSeparatorView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.flights_drop_down_separator, null);
    }

    /**
     * A group (one per search, as the search flights screen makes them) shows as an empty view;
     * its search is its one item.
     */
    @Override
    public final View createGroupView(Object object) {
        return LayoutInflater.from(getContext()).inflate(R.layout.flights_recent_search_empty, null);
    }

    /**
     * Left empty because the group view has nothing to fill, so selection changes nothing on it.
     */
    @Override
    public final void bindGroupView(View view, Object item, boolean selected) {

    }

    static class RecentSearchViewHolder {

        @BindView(R.id.recent_search_region)
        JsrTextView recentSearchRegion;

        @BindView(R.id.passenger)
        JsrTextView passenger;

        @BindView(R.id.recent_search_flight_type)
        JsrTextView recentRearchFlightType;

        @BindView(R.id.recent_search_date)
        JsrTextView recentSearchDate;

        final View view;

        /**
         * ButterKnife.bind fills the four annotated fields from view. It must run before any field
         * is used, and it fails if the layout lacks one of the ids.
         */
        RecentSearchViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        static String buildRouteLabel(BoxeverRecentSearch recentSearch) {
            // Codes are upper-cased before the label lookup; a null origin or destination throws
            // here.
            String origin = CultureManager.getBfairLabel(recentSearch.getOrigin().toUpperCase());
            String destination = CultureManager.getBfairLabel(recentSearch.getDestination().toUpperCase());

            return CultureManager.formatTranslation("BF01-RecentSearch-To", origin, destination);
        }

        static int countPassengers(BoxeverRecentSearch recentSearch) {
            // Adds adults, children and infants; for example, 2 adults, 1 child and 1 infant give
            // 4.
            return recentSearch.getAdultCount() + recentSearch.getChildCount() + recentSearch.getInfantCount();
        }
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM dd");

    /**
     * Gets the tapped search; while it is null, taps are ignored.
     */
    public RecentSearchCallback listener;

    public RecentSearchesContainer(Context context) {
        super(context);
    }

    public RecentSearchesContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RecentSearchesContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A fresh row is inflated and filled for every item; nothing is reused. The item must be a
     * BoxeverRecentSearch or the cast throws. As an item (not a group, whose taps the container
     * takes to expand it) the row keeps its own tap.
     */
    @Override
    public final View createChildView(Object item) {

        final BoxeverRecentSearch recentSearch = (BoxeverRecentSearch)item;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.flights_recent_search_item, null);

        RecentSearchViewHolder holder = new RecentSearchViewHolder(view);

        holder.recentSearchRegion.setTranslatedText(RecentSearchViewHolder.buildRouteLabel(recentSearch));

        int countPassenger = RecentSearchViewHolder.countPassengers(recentSearch);
        // The plural key is used only above one: 3 picks the plural key, while 1 or 0 picks the
        // singular. The count is then formatted into the translated text.
        String passengerString = countPassenger > 1 ? "BF01-RecentSearch-Passengers" : "BF01-RecentSearch-Passenger";
        holder.passenger.setTranslatedText(CultureManager.formatTranslation(passengerString, String.valueOf(countPassenger)));

        String flightType = recentSearch.isOneWay() ? "BF01-RecentSearch-OneWay" : "BF01-RecentSearch-Return";
        String text = "(" + CultureManager.lookupTranslation(flightType) + ")";
        holder.recentRearchFlightType.setText(text);

        StringBuilder stringBuilder = new StringBuilder("");
        // The culture is lower-cased, so the "cn" check and isJapan both see lower-case input
        // whatever case is stored.
        String culture = JsrPreferences.getCulture(holder.view.getContext()).toLowerCase();
        DateFormat formatter;
        if (JsrPreferences.isJapan(culture) || culture.contains("cn")) {
            // Japanese and any culture containing "cn" get a year-month-day pattern with unit
            // characters. Others get, for example, "Mon 5 Mar 2018" in the default locale.
            formatter = new SimpleDateFormat("y年M月d日");
        } else {
            formatter = new SimpleDateFormat("EEE d MMM yyyy");
        }
        // Stored dates are read as epoch milliseconds. Any period the locale puts in abbreviated
        // names is removed. The return date is formatted even for one-way searches, but only
        // return searches append it.
        String departingDate = formatter.format(new Date(recentSearch.getDepartingDate())).replace(".", "");
        String returningDate = formatter.format(new Date(recentSearch.getReturningDate())).replace(".", "");
        if (recentSearch.isOneWay()) {
            stringBuilder.append(departingDate);
        } else {
            stringBuilder.append(departingDate).append(" - ").append(returningDate);
        }
        holder.recentSearchDate.setText(stringBuilder.toString());

        // Because recentSearch is final, each row's handler keeps its own search. listener is read
        // at tap time, so a listener set after the rows exist still receives taps.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecentSearch(recentSearch);
                }
            }
        });
        return view;
    }


}
