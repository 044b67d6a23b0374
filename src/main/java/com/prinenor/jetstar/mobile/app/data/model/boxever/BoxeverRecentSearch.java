package com.prinenor.jetstar.mobile.app.data.model.boxever;

/**
 * Immutable value describing one flight search. It holds the trip type, origin and destination,
 * departing and returning dates as long values, adult, child and infant counts, and two href
 * strings. It has no JSON or database annotations, so it can only be built through its
 * constructor.
 */
public class BoxeverRecentSearch {

    private final boolean oneWay;
    private final String origin;
    private final String destination;
    private final long departingDate;
    private final long returningDate;
    private final int adultCount;
    private final int childCount;
    private final int infantCount;

    private final String viewedHref;
    private final String clickedHref;

    /**
     * Stores the arguments as given without checks, so counts may be zero or negative and strings
     * may be null. Nothing here ties returningDate to oneWay.
     */
    public BoxeverRecentSearch(boolean oneWay, String origin, String destination, long departingDate,
                               long returningDate, int adultCount, int childCount, int infantCount,
                               String viewedHref, String clickedHref) {
        this.oneWay = oneWay;
        this.origin = origin;
        this.destination = destination;
        this.departingDate = departingDate;
        this.returningDate = returningDate;
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
        this.viewedHref = viewedHref;
        this.clickedHref = clickedHref;
    }

    public boolean isOneWay() {
        return oneWay;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public long getDepartingDate() {
        return departingDate;
    }

    public long getReturningDate() {
        return returningDate;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public int getChildCount() {
        return childCount;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public String getViewedHref() {
        return viewedHref;
    }

    public String getClickedHref() {
        return clickedHref;
    }

    @Override
    public String toString() {
        return "BoxeverRecentSearch{" +
                "oneWay=" + oneWay +
                ", origin='" + origin + '\'' +
                ", destination='" + destination + '\'' +
                ", departingDate=" + departingDate +
                ", returningDate=" + returningDate +
                ", adultCount=" + adultCount +
                ", childCount=" + childCount +
                ", infantCount=" + infantCount +
                '}';
    }
}
