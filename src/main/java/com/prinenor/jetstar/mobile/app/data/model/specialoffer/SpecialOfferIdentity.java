/*
 * Builds a value object from a SpecialOffer's stations, travel-period label, sale-end label and
 * price. Two offers are compared by those five values alone, so id, fare type, currency and
 * campaign play no part. Values are copied at construction, so later setter calls on the offer do
 * not change an existing identity.
 */
package com.prinenor.jetstar.mobile.app.data.model.specialoffer;

/**
 * The identity of a special offer is obtained by the departure/arrival pair,
 * travel period, sales ends period and price.
 */
public class SpecialOfferIdentity {

    private String departureStation;
    private String arrivalStation;
    private String travelPeriod;
    private String salesEnds;
    private double price;

    /**
     * Throws NullPointerException if either offer is null, because each offer is read in a
     * constructor.
     */
    public static boolean equals(SpecialOffer specialOffer1, SpecialOffer specialOffer2) {
        return new SpecialOfferIdentity(specialOffer1).equals(new SpecialOfferIdentity(specialOffer2));
    }

    public SpecialOfferIdentity(SpecialOffer specialOffer) {
        this.departureStation = specialOffer.getDepartureStation();
        this.arrivalStation = specialOffer.getArrivalStation();
        this.travelPeriod = specialOffer.getTravelPeriodTextLabel();
        this.salesEnds = specialOffer.getSaleEndsLabel();
        this.price = specialOffer.getPrice();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpecialOfferIdentity that = (SpecialOfferIdentity) o;

        // Unlike ==, Double.compare treats NaN as equal to NaN and treats 0.0 as different from
        // -0.0.
        if (Double.compare(that.price, price) != 0) return false;
        if (departureStation != null ? !departureStation.equals(that.departureStation) : that.departureStation != null)
            return false;
        if (arrivalStation != null ? !arrivalStation.equals(that.arrivalStation) : that.arrivalStation != null)
            return false;
        if (travelPeriod != null ? !travelPeriod.equals(that.travelPeriod) : that.travelPeriod != null)
            return false;
        return salesEnds != null ? salesEnds.equals(that.salesEnds) : that.salesEnds == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = departureStation != null ? departureStation.hashCode() : 0;
        result = 31 * result + (arrivalStation != null ? arrivalStation.hashCode() : 0);
        result = 31 * result + (travelPeriod != null ? travelPeriod.hashCode() : 0);
        result = 31 * result + (salesEnds != null ? salesEnds.hashCode() : 0);
        temp = Double.doubleToLongBits(price);
        // The price's 64 bits are folded into 32 by XORing the high half onto the low half. A
        // price of 0.0 gives bits 0, so it adds nothing after the multiply by 31.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
