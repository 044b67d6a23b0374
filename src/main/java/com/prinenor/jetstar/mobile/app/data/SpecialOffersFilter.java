/*
 * Orders and selects special offers by airport. SPECIAL_OFFERS_COMPARATOR gives a full ordering
 * for sorting. filterOffers picks the offers that leave from each requested airport key. When the
 * key is the arrival side of a return offer, it turns that offer around on a copy, so every result
 * reads as departing from that key.
 */
package com.prinenor.jetstar.mobile.app.data;

import com.prinenor.jetstar.mobile.app.data.model.SpecialOffer;

import org.apache.commons.lang3.SerializationUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class SpecialOffersFilter {

    /**
     * Sorts by ascending price first, and ties fall through to arrival label, then departure
     * label, both ignoring case, then start and finally end. For example, offers priced 49 and 79
     * sort by price alone, while two offers at 49 sort by arrival label.
     */
    public static final Comparator<SpecialOffer> SPECIAL_OFFERS_COMPARATOR = new Comparator<SpecialOffer>() {
        @Override
        public final int compare(final SpecialOffer o1, final SpecialOffer o2)
        {
            return o1.getPrice() > o2.getPrice() ? 1 : o1.getPrice() < o2.getPrice() ? -1 :
                    o1.getArrivalStationLabel().compareToIgnoreCase(o2.getArrivalStationLabel()) != 0 ?
                            o1.getArrivalStationLabel().compareToIgnoreCase(o2.getArrivalStationLabel()) :
                            o1.getDepartureStationLabel().compareToIgnoreCase(o2.getDepartureStationLabel()) != 0 ?
                                    o1.getDepartureStationLabel().compareToIgnoreCase(o2.getDepartureStationLabel()) :
                                    o1.getStart().compareTo(o2.getStart()) != 0 ? o1.getStart().compareTo(o2.getStart()) : o1.getEnd().compareTo(o2.getEnd());
        }
    };

    /**
     * The result is grouped in the order of keys, and within each key in the order of goodOffers;
     * it is not sorted here. A null keys returns goodOffers itself rather than a copy, while an
     * empty keys list returns an empty list.
     */
    public static List<SpecialOffer> filterOffers(List<SpecialOffer> goodOffers, List<String> keys) {
        List<SpecialOffer> returner = goodOffers;
        if (keys != null) {
            returner = new ArrayList<SpecialOffer>();

            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
                String key = iterator.next();
                List<SpecialOffer> forExactAirport = new ArrayList<SpecialOffer>();
                for (Iterator<SpecialOffer> iterator2 = goodOffers.iterator(); iterator2.hasNext(); ) {
                    SpecialOffer so = iterator2.next();
                    // A return offer matches when the key is on either side, but a one-way offer
                    // matches only when the key is its departure.
                    if ("both".equals(so.getDirection())) {
                        if (key.equals(so.getDepartureStation())) {
                            forExactAirport.add(so);
                        } else if (key.equals(so.getArrivalStation())) {
                            // Swap arrival and departure on a copy so the key becomes the departure side;
                            // the caller's offer keeps its own orientation.
                            SpecialOffer soi = SerializationUtils.clone(so);
                            String o = soi.getArrivalStationLabel();
                            soi.setArrivalStationLabel(soi.getDepartureStationLabel());
                            soi.setDepartureStationLabel(o);

                            o = soi.getArrivalStation();
                            soi.setArrivalStation(soi.getDepartureStation());
                            soi.setDepartureStation(o);

                            o = soi.getArrivalStationSmallImageUrl();
                            soi.setArrivalStationSmallImageUrl(soi.getDepartureStationSmallImageUrl());
                            soi.setDepartureStationSmallImageUrl(o);

                            o = soi.getArrivalStationLargeImageUrl();
                            soi.setArrivalStationLargeImageUrl(soi.getDepartureStationLargeImageUrl());
                            soi.setDepartureStationLargeImageUrl(o);

                            forExactAirport.add(soi);
                        }
                    } else {
                        if (key.equals(so.getDepartureStation())) {
                            forExactAirport.add(so);
                        }
                    }
                }
                // An offer is added again for each key it matches. A return offer whose two
                // stations are both in keys therefore appears twice, once as given and once
                // swapped, and repeated keys repeat their offers.
                returner.addAll(forExactAirport);
            }
        }

        return returner;
    }

}
