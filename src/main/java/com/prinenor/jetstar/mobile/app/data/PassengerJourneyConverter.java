package com.prinenor.jetstar.mobile.app.data;

import com.prinenor.jetstar.mobile.app.data.custom.PassengerJourney;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;
import com.prinenor.jetstar.mobile.app.data.model.booking.UpsellOptionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.CultureManager;
import unnamed.SegmentUtils;
import unnamed.SsrCodes;
import unnamed.StringUtils;

public class PassengerJourneyConverter {

    public static List<SsrOption> convert(PassengerJourney data) {
        List<SsrOption> result = new ArrayList<>();

        List<Segment> planSegments = new ArrayList<>(data.getJourney().getSegments());
        Collections.sort(planSegments, SegmentUtils.segmentOrder);

        SsrOption seatData = new SsrOption();
        seatData.setType(CultureManager.lookupTranslation("BF05-PageHeader"));
        seatData.setUpsellCode(UpsellOptionGroup.SEATS);

        // With seats present, each sorted segment gets one line per matching seat, for example
        // "Sydney to Perth - <seat type> 12A". A segment with no seat gets a no-seat line.
        if (data.getSeats().isEmpty()) {
            seatData.addSsrLine(CultureManager.lookupTranslation("MT-app-NoSeat"));
        } else {
            for (Segment planSegment : planSegments) {
                boolean hasSeat = false;
                List<Seat> seats = data.getSeats();
                String segmentName = getSegmentName(planSegment);
                for (Seat seat : seats) {
                    if (seat.getSegmentKey().equals(planSegment.getSegmentKey())) {
                        hasSeat = true;

                        // The seat's SSR code is translated as the seat type; an empty code falls
                        // back to the MCI-Seat label.
                        if (!seat.getSsrCode().isEmpty()) {
                            seatData.addSsrLine(segmentName + " - " + CultureManager.lookupTranslation(seat.getSsrCode())
                                    + " " + seat.getSeatNumber());
                        } else {
                            seatData.addSsrLine(segmentName + " - " + CultureManager.lookupTranslation("MCI-Seat")
                                    + " " + seat.getSeatNumber());
                        }
                    }
                }
                if (!hasSeat) {
                    seatData.addSsrLine(segmentName + " - " + CultureManager.lookupTranslation("MT-app-NoSeat"));
                }
            }
        }

        result.add(seatData);

        int overSizedBagCount = 0;
        boolean isCabinBagPresent = false;

        // Baggage is counted only on the first segment in sorted order. Each on-boarding-code SSR
        // adds one oversized bag, while any cabin-bag code only sets a flag.
        if (CollectionUtils.isNotEmpty(planSegments)) {
            Segment segment = planSegments.get(0);
            for (Ssr ssr : data.getSsrs()) {
                if (ssr.getSegmentPaxSsr().getSegmentKey().equals(segment.getSegmentKey())) {
                    if (SegmentUtils.isOnBoardingCode(ssr.getSsrCode())) {
                        overSizedBagCount++;
                    }

                    if (SegmentUtils.isCabinBagCode(ssr.getSsrCode())) {
                        isCabinBagPresent = true;
                    }
                }
            }
        }

        String carryOnBagStr = null;
        String oversizedBagStr = null;

        if (isCabinBagPresent) {
            carryOnBagStr = CultureManager.lookupTranslation("MT-app-TopupCarryOnKg");
        }

        if (overSizedBagCount > 0) {
            // Two oversized bags give "2 x " followed by the translated oversized-baggage label.
            oversizedBagStr = String.format("%d x %s", overSizedBagCount, CultureManager.lookupTranslation("MT-app-OversizedBaggage"));
        }

        SsrOption baggage = new SsrOption();
        baggage.setType(CultureManager.lookupTranslation("MT-app-Baggage"));
        baggage.setUpsellCode(UpsellOptionGroup.BAGGAGE);

        PaxSegment pax = data.getPaxSegment();
        // Only when there is no pax segment and no oversized bags does the group get the single
        // no-baggage line. In that branch a carry-on top-up is not shown even if one was found.
        if (pax == null && !StringUtils.hasValue(oversizedBagStr)) {
            baggage.addSsrLine(CultureManager.lookupTranslation("MT-app-NoBaggage"));
        } else {
            // Without a pax segment there is no checked allowance
            int allowance = pax == null ? 0 : pax.getBaggageAllowanceWeight();
            // A zero or negative allowance, including the missing pax case, shows no-baggage;
            // otherwise the allowance weight fills the translated template.
            if (allowance <= 0) {
                baggage.addSsrLine(CultureManager.lookupTranslation("MT-app-NoBaggage"));
            } else {
                baggage.addSsrLine(CultureManager.formatTranslation("MT-app-CheckedBagAllowance", String.valueOf(allowance)));
            }

            if (StringUtils.allHaveValue(carryOnBagStr)) {
                baggage.addSsrLine(carryOnBagStr);
            }
            if (StringUtils.hasValue(oversizedBagStr)) {
                baggage.addSsrLine(oversizedBagStr);
            }
        }

        result.add(baggage);

        SsrOption meals = new SsrOption();
        SsrOption ent = new SsrOption();
        SsrOption comfort = new SsrOption();

        meals.setType(CultureManager.lookupTranslation("BF04-MealsHeader"));
        meals.setUpsellCode(UpsellOptionGroup.MEALS);
        ent.setType(CultureManager.lookupTranslation("BF04-ENTHeader"));
        ent.setUpsellCode(UpsellOptionGroup.ENTERTAINMENT);
        comfort.setType(CultureManager.lookupTranslation("CP"));

        // Lines follow segment order, then SSR order within each segment. Meal SSRs are matched by
        // group and the rest by exact code, and the combined entertainment-and-comfort code adds a
        // line to both groups.
        for (Segment segment : planSegments) {
            for (Ssr ssr : data.getSsrs()) {
                if (segment.getSegmentKey().equals(ssr.getSegmentPaxSsr().getSegmentKey())) {
                    String displayName = ssr.getDisplayName();
                    String ssrCode = ssr.getSsrCode();
                    String translatedDisplayName = CultureManager.lookupTranslation(ssrCode);
                    if (SsrCodes.MEAL_GROUP.equals(ssr.getSsrGroup())) {
                        // A supplied display name wins over the translation of the SSR code.
                        if (displayName != null) {
                            meals.addSsrLine(getSegmentName(segment) + " - " + displayName);
                        } else {
                            meals.addSsrLine(getSegmentName(segment) + " - " + translatedDisplayName);
                        }
                    } else if (SsrCodes.ENTERTAINMENT.equals(ssrCode)) {
                        ent.addSsrLine(getSegmentName(segment));
                    } else if (SsrCodes.COMFORT_PACK.equals(ssrCode)) {
                        comfort.addSsrLine(getSegmentName(segment));
                    } else if (SsrCodes.ENTERTAINMENT_AND_COMFORT.equals(ssrCode)) {
                        ent.addSsrLine(getSegmentName(segment));
                        comfort.addSsrLine(getSegmentName(segment));
                    }
                }
            }
        }

        // Placeholders are added only after all segments are scanned, so a group never mixes real
        // lines with its "none" line.
        if (meals.getSsrLines().isEmpty()) {
            meals.addSsrLine(CultureManager.lookupTranslation("MMB-app-NoMeals"));
        }

        if (ent.getSsrLines().isEmpty()) {
            ent.addSsrLine(CultureManager.lookupTranslation("MMB-app-NoInflightEntertainment"));
        }

        if (comfort.getSsrLines().isEmpty()) {
            comfort.addSsrLine(CultureManager.lookupTranslation("MMB-app-NoComfortPacks"));
        }

        result.add(meals);
        result.add(ent);
        result.add(comfort);

        return result;
    }

    /**
     * Origin and destination codes are translated through "DG-" prefixed keys, then joined by the
     * same route caption used for journey rows.
     */
    private static String getSegmentName(Segment segment) {
        return CultureManager.formatTranslation("GL-RouteCaption", CultureManager.lookupTranslation("DG-" + segment.getOrigin()),
                CultureManager.lookupTranslation("DG-" + segment.getDestination()));
    }

    /**
     * A mutable holder filled by convert. ssrLines starts empty, is never null, and getSsrLines
     * returns the list itself rather than a copy.
     */
    public static class SsrOption {
        private String type;
        private String upsellCode;
        private List<String> ssrLines = new ArrayList<>();

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpsellCode() {
            return upsellCode;
        }

        public void setUpsellCode(String upsellCode) {
            this.upsellCode = upsellCode;
        }

        public void addSsrLine(String ssrLine) {
            this.ssrLines.add(ssrLine);
        }

        public List<String> getSsrLines() {
            return ssrLines;
        }
    }
}
