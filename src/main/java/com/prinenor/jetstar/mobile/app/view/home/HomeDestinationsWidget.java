/*
 * Builds a hidden home-screen panel of destination tiles and supplies static helpers for choosing
 * and presenting destinations. Every constructor runs init, which inflates the panel layout into
 * this view, sets tracker to null, sets the view GONE and then adds the tiles to the container, so
 * itemViews is filled as soon as construction ends. pickRandomAirports, getCountryCode2 and fadeIn
 * are static and touch no instance state.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.model.Airport;
import com.prinenor.jetstar.mobile.app.imageloader.GlideImageLoader;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.joda.time.DateTime;
import unnamed.ClockProvider;
import unnamed.CultureManager;

public class HomeDestinationsWidget extends LinearLayout {

    public Map<String, Airport> airportsByCountry;
    public List<View> itemViews;
    public DateTime selectedItem;
    public ClockProvider tracker;

    public HomeDestinationsWidget(Context context) {
        super(context);
        init();
    }

    public HomeDestinationsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeDestinationsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public HomeDestinationsWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.jsr_widget_home_destinations, this);
        tracker = null;
        setVisibility(GONE);
        initChildViews();
    }

    private void initChildViews() {
        // Depends on the layout inflated by init, since container is looked up by R.id.container
        // inside it.
        LinearLayout container = (LinearLayout) findViewById(R.id.container);
        itemViews = new LinkedList<>();
        // itemViews holds the three tiles in order; each tile has its destination_image and
        // destination_text.
        for (int i = 0; i < 3; i++) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.jsr_big_destination_tile, null);
            container.addView(layout);
            itemViews.add(layout);
        }
    }

    // Picks up to six random airports that have their own image, keyed by country code.
    public static Map<String, Airport> pickRandomAirports(List<Airport> availableAirports) {
        Map<String, Airport> notEmpty = new HashMap<>();
        Random random = new Random();
        // Draws size() random indices with replacement, so one airport can be drawn twice and
        // another never, and the result can hold fewer than six even when more qualify. An empty
        // list skips the loop, so nextInt is never called with zero.
        for (int i = 0; i < availableAirports.size(); i++) {
            Airport airport = availableAirports.get(random.nextInt(availableAirports.size()));
            if (!GlideImageLoader.isResourceDefaultAirport(GlideImageLoader.resourceForAirport(airport.getKey()))) {
                // Keyed by country code, so a later draw from the same country replaces the
                // earlier one and at most one airport per country is kept.
                notEmpty.put(airport.getAirportLocationsContent().getCountryCode(), airport);
                if (notEmpty.size() >= 6) {
                    break;
                }
            }
        }

        return notEmpty;
    }

    public static String getCountryCode2(Airport airport) {
        // Returns null when the airport or its location content is missing; otherwise the raw
        // country code is passed through CultureManager.getBfctText.
        if(airport != null && airport.getAirportLocationsContent()!= null) {
            String c = airport.getAirportLocationsContent().getCountryCode();
            return CultureManager.getBfctText(c);
        }
        return null;
    }

    public static void fadeIn(View v) {
        // Starts at 10% opacity rather than zero and reaches full opacity over 1000 ms.
        v.setAlpha(0.1f);
        v.animate().alpha(1f).setDuration(1000).start();
    }
}
