/*
 * Jackson model that splits a user's bookings into upcoming and past trip lists, bound from the
 * "UpcomingTrips" and "PastTrips" keys.
 */
package com.prinenor.jetstar.mobile.app.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class SplitBookingSummary {

    @JsonProperty("UpcomingTrips")
    private List<BookingSummary> upcomingTrips;

    /**
     * Returns the list as held, which stays null if the reply had no such key.
     */
    public List<BookingSummary> getUpcomingTrips() {
        return upcomingTrips;
    }

    public void setUpcomingTrips(List<BookingSummary> upcomingTrips) {
        this.upcomingTrips = upcomingTrips;
    }

    @JsonProperty("PastTrips")
    private List<BookingSummary> pastTrips;

    public List<BookingSummary> getPastTrips() {
        return pastTrips;
    }

    public void setPastTrips(List<BookingSummary> pastTrips) {
        this.pastTrips = pastTrips;
    }
}
