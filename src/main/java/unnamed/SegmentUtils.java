/*
 * Static helpers that turn a booking Segment's passenger data into display text and counts, with
 * wording from CultureManager. The baggage and seat summaries match pax segments, seats and
 * passengers by passenger or segment key and join per-passenger entries with ", ". Per-passenger
 * SSR lookups all go through getSsrsForSegment, and the group and code counts sum its results over
 * every passenger of the segment's booking. The class also maps check-in status names to numeric
 * states and counts on-board and cabin-bag codes from the segment's own PaxSsrs.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSegment;
import com.prinenor.jetstar.mobile.app.data.model.booking.PaxSsr;
import com.prinenor.jetstar.mobile.app.data.model.booking.Seat;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.prinenor.jetstar.mobile.app.data.model.booking.SegmentPaxSsr;
import com.prinenor.jetstar.mobile.app.data.model.booking.Ssr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class SegmentUtils {
    /**
     * Orders segments by the earliest departed leg of each, as found by BookingHelper, then
     * compares those legs with the shared departure-time comparator.
     */
    public static Comparator<Segment> segmentOrder = new Comparator<Segment>() {
        @Override
        public int compare(Segment lhs, Segment rhs) {
            Leg lhsEarliestLeg = BookingHelper.getEarliestDepartedLeg(lhs.getLegs());
            Leg rhsEarliestLeg = BookingHelper.getEarliestDepartedLeg(rhs.getLegs());
            return FlightStatusUtils.departureTimeComparator.compare(lhsEarliestLeg, rhsEarliestLeg);
        }
    };

    public static String getBaggageSummary(Segment segment, Booking booking) {
        Collection<PaxSegment> collection = segment.getPaxSegments();
        PaxSegment[] psArray = new PaxSegment[collection.size()];
        collection.toArray(psArray);

        // A segment with no pax segments yields an empty summary.
        if (psArray.length <= 0) {
            return "";
        }

        // Each weight is compared with the first. For weights 20, 20, 15 the loop stops at index 2
        // with isSame false.
        boolean isSame = true;
        for (int i = 1; i < psArray.length; i++) {
            if (psArray[i].getBaggageAllowanceWeight() != psArray[0].getBaggageAllowanceWeight()) {
                isSame = false;
                break;
            }
        }

        if (isSame) {
            // With uniform weights, 0 gives the no-baggage text, a single passenger the plain kg
            // text, and several passengers the per-passenger kg text.
            if (psArray[0].getBaggageAllowanceWeight() == 0) {
                return CultureManager.lookupTranslation("MT-app-NoBaggage");
            } else if (psArray.length == 1) {
                return CultureManager.formatTranslation("MT-app-Kg", String.valueOf(psArray[0].getBaggageAllowanceWeight()));
            } else {
                return CultureManager.formatTranslation("MT-app-KgPerPassenger", String.valueOf(psArray[0].getBaggageAllowanceWeight()));
            }
        } else {
            Collection<Passenger> passengerCollection = booking.getPassengers();
            Passenger[] passengers = new Passenger[passengerCollection.size()];
            passengerCollection.toArray(passengers);

            // With mixed weights, each pax segment gets its own kg text plus " (First Last)",
            // comma-separated in collection order.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < psArray.length; i++) {
                // Stays "" when no passenger key matches, which produces " ()" after the weight.
                String paxName = "";
                for (int j = 0; j < passengers.length; j++) {
                    if (passengers[j].getPassengerKey().equals(psArray[i].getPassengerKey())) {
                        paxName = AppUtils.capitalize(passengers[j].getFirstName()) + " " + AppUtils.capitalize(passengers[j].getLastName());
                        break;
                    }
                }
                sb.append(CultureManager.formatTranslation("MT-app-Kg", String.valueOf(psArray[i].getBaggageAllowanceWeight())));
                sb.append(String.format(" (%s)", paxName));
                if (i < psArray.length - 1)
                    sb.append(", ");
            }

            return sb.toString();
        }
    }

    public static String getSeatSummary(Segment segment) {
        // Every passenger of the booking is listed, not only those on this segment.
        Collection<Passenger> passengers = segment.getJourney().getBooking().getPassengers();

        boolean hasSeat = false;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (Passenger passenger : passengers) {
            boolean seatExists = false;
            // Only the first seat whose segment key matches this segment counts for a passenger.
            for (Seat seat : passenger.getSeats()) {
                if (!seat.getSegmentKey().equals(segment.getSegmentKey()))
                    continue;

                // A non-empty SSR code is itself used as the translation key for the seat label;
                // otherwise the generic seat label is used.
                if (!seat.getSsrCode().isEmpty()) {
                    sb.append(CultureManager.lookupTranslation(seat.getSsrCode()) + " " + seat.getSeatNumber());
                } else {
                    sb.append(CultureManager.lookupTranslation("MCI-Seat") + " " + seat.getSeatNumber());
                }

                seatExists = true;
                hasSeat = true;
                break;
            }

            // A passenger without a seat still appears, with the no-seat text and their name.
            if (!seatExists) {
                sb.append(CultureManager.lookupTranslation("MT-app-NoSeat"));
            }

            sb.append(" (" + AppUtils.capitalize(passenger.getFirstName()) + " " + AppUtils.capitalize(passenger.getLastName()) + ")");
            // The for-each loop has no index, so i is kept by hand to skip the separator after the
            // last passenger.
            if (i < passengers.size() - 1)
                sb.append(", ");
            i++;
        }

        // If no passenger at all has a seat, the built text is dropped in favour of one no-seats
        // message.
        if (!hasSeat) {
            return CultureManager.lookupTranslation("BF05-NoSeatsAllocated");
        } else {
            return sb.toString();
        }
    }

    public static ArrayList<Ssr> getSsrsByGroup(Segment segment, String ssrGroup, Passenger passenger) {
        ArrayList<Ssr> ssrList = new ArrayList<>();
        List<Ssr> segmentSsrs = getSsrsForSegment(passenger, segment);
        for (Ssr ssr : segmentSsrs) {
            // Group match is exact. A request for COMBINED_GROUP also takes SSRs of the two member
            // groups named in the next branch.
            if (ssrGroup.equals(ssr.getSsrGroup())) {
                ssrList.add(ssr);
            } else if (ssrGroup.equals(SsrCodes.COMBINED_GROUP) &&
                    (ssr.getSsrGroup().equals(SsrCodes.COMBINED_PART_GROUP) || ssr.getSsrGroup().equals(SsrCodes.COMBINED_EXTRA_GROUP))) {
                // The combined group also takes in its member groups
                ssrList.add(ssr);
            }
        }
        return ssrList;
    }

    /**
     * No code is passed in; the filter keeps only SSRs whose code isCabinBagCode accepts.
     */
    public static ArrayList<Ssr> getSsrsByCode(Segment segment, Passenger passenger) {
        ArrayList<Ssr> ssrList = new ArrayList<>();
        List<Ssr> segmentSsrs = getSsrsForSegment(passenger, segment);
        for (Ssr ssr : segmentSsrs) {
            if (isCabinBagCode(ssr.getSsrCode()))
                ssrList.add(ssr);
        }
        return ssrList;
    }

    public static int countGroupSsrs(Segment segment) {
        int count = 0;
        for (Ssr ssr : getAllSsrs(segment)) {
            // The constant is the receiver, so an SSR with a null group is simply not counted.
            if (SsrCodes.COUNTED_GROUP.equals(ssr.getSsrGroup()))
                count++;
        }

        return count;
    }

    public static int countFirstOrSharedCodeSsrs(Segment segment) {
        int count = 0;
        for (Ssr ssr : getAllSsrs(segment)) {
            // SHARED_CODE counts here and in countSecondOrSharedCodeSsrs too. One FIRST_CODE and
            // one SHARED_CODE give 2 here and 1 there.
            if (SsrCodes.FIRST_CODE.equals(ssr.getSsrCode()) || SsrCodes.SHARED_CODE.equals(ssr.getSsrCode()))
                count++;
        }

        return count;
    }

    public static int countSecondOrSharedCodeSsrs(Segment segment) {
        int count = 0;
        for (Ssr ssr : getAllSsrs(segment)) {
            if (SsrCodes.SECOND_CODE.equals(ssr.getSsrCode()) || SsrCodes.SHARED_CODE.equals(ssr.getSsrCode()))
                count++;
        }

        return count;
    }

    /**
     * Concatenates the per-segment SSRs of every passenger in the booking; duplicates across
     * passengers are kept.
     */
    private static List<Ssr> getAllSsrs(Segment segment) {
        List<Ssr> ssrs = new ArrayList<>();
        Collection<Passenger> passengers = segment.getJourney().getBooking().getPassengers();
        for (Passenger passenger : passengers) {
            List<Ssr> segmentSsrs = getSsrsForSegment(passenger, segment);
            ssrs.addAll(segmentSsrs);
        }

        return ssrs;
    }

    public static List<Ssr> getSsrsForSegment(Passenger passenger, Segment segment) {
        List<Ssr> ssrsForSegment = new ArrayList<>();
        Collection<SegmentPaxSsr> segmentPaxSsrs = passenger.getSegmentPaxSsrs();
        // A passenger with null SegmentPaxSsrs yields an empty list. Several entries for the same
        // segment key are all appended.
        if (segmentPaxSsrs != null) {
            for (SegmentPaxSsr segmentPaxSsr : segmentPaxSsrs) {
                if (segmentPaxSsr.getSegmentKey().equals(segment.getSegmentKey()))
                    ssrsForSegment.addAll(segmentPaxSsr.getSsrs());
            }
        }

        return ssrsForSegment;
    }

    public static String getOnBoardingPassText(Passenger passenger, Leg leg) {
        String str = "";
        Segment segment = leg.getSegment();
        List<Ssr> segmentSsrs = getSsrsForSegment(passenger, segment);
        for (Ssr ssr : segmentSsrs) {
            // EXIT is always shown, whatever its display flag or group
            if (!ssr.isDisplayOnBoardingPass() && !ssr.getSsrCode().equals("EXIT"))
                continue;
            // SSRs in any of these five groups are left off, again except EXIT.
            if ((ssr.getSsrGroup().equals(SsrCodes.EXCLUDED_GROUP) || ssr.getSsrGroup().equals(SsrCodes.COMBINED_PART_GROUP) ||
                    ssr.getSsrGroup().equals(SsrCodes.COMBINED_GROUP) || ssr.getSsrGroup().equals(SsrCodes.COUNTED_GROUP) ||
                    ssr.getSsrGroup().equals(SsrCodes.OTHER_EXCLUDED_GROUP)) && !ssr.getSsrCode().equals("EXIT"))
                continue;
            // Every kept code is followed by ", ", so a non-empty result ends with that separator.
            // EXIT and then CB03 give "EXIT, CB03, ", returned as "EXIT, CB10, ".
            str = String.format("%s%s, ", str, ssr.getSsrCode());
        }

        // Replacement works on substrings anywhere in the joined text, not on whole codes.
        return str.replace("CB03", "CB10").replace("CBX3", "CB10");
    }

    // Maps a check-in status name to the numeric leg state
    public static int getCheckInStatus(String status) {
        // Null maps to 4, the same as the fallback at the end.
        if (status == null)
            return 4;

        // Groups are checked in order and the first match wins. Only the first name in each group
        // is compared ignoring case: "openedforcheckin" returns 1, but "checkedin" matches nothing
        // and falls through to 4.
        if (status.equalsIgnoreCase("OpenedForCheckIn") || status.equals("AllPassengersCheckedIn")
                || status.equals("OpenedForCheckIn") || status.equals("CheckedIn")) {
            return 1;
        }

        if (status.equalsIgnoreCase("NotAllowedForAllOtherReasons") || status.equals("GroupBooking")
                || status.equals("MaximumPassengersExceeded") || status.equals("StandByBooking")
                || status.equals("BookingOutOfBalance") || status.equals("PendingBooking")
                || status.equals("BookingOnHold") || status.equals("CancelledBooking")
                || status.equals("FlightCancelled") || status.equals("FlightDelayed")
                || status.equals("FlightExtenuated") || status.equals("ScheduleChanged")
                || status.equals("NonJetstarCareerFlight") || status.equals("QantasOperatedFlight")
                || status.equals("RestrictedFlightNumberInInternationalJourney")
                || status.equals("RestrictedFlightNumber") || status.equals("FailedMulticityValidation")
                || status.equals("AllOptionsRestricted") || status.equals("RestrictedByTimatic")
                || status.equals("RestrictedByTimatic")) {
            return 4;
        }

        if (status.equalsIgnoreCase("BookingHasRestrictedSeatsAssigned")
                || status.equals("BookingHasRestrictedSSR")) {
            return 5;
        }

        if (status.equalsIgnoreCase("DepartureTimeTooFarOut") || status.equals("ClosedBooking")
                || status.equals("DepartureTimeTooFarOut")) {
            return 0;
        }

        if (status.equalsIgnoreCase("WebCheckInClosed") || status.equals("ClosedFlight")) {
            return 7;
        }

        // Any name not listed above also maps to 4.
        return 4;
    }

    /**
     * Returns the passenger's first seat for this segment's key, or null when there is none.
     */
    public static Seat getSeatForSegment(Passenger passenger, Segment segment) {
        Collection<Seat> seats = passenger.getSeats();
        for (Seat seat : seats) {
            if (seat.getSegmentKey().equals(segment.getSegmentKey())) {
                return seat;
            }
        }

        return null;
    }

    public static boolean isOnBoardingCode(String ssrcode) {
        // Any code starting with "OB" counts except "OBEX"; null gives false.
        return (ssrcode != null && ssrcode.startsWith("OB") && !ssrcode.equals("OBEX"));
    }

    public static boolean isCabinBagCode(String ssrcode) {
        // Exact, null-safe match against the three cabin-bag codes.
        return "CB03".equals(ssrcode) || "CBX3".equals(ssrcode) || "CB10".equals(ssrcode);
    }

    public static boolean containsCabinBagCode(String ssrcodes) {
        // Substring test on a combined code string, e.g. "EXIT, CB10, " gives true.
        return ssrcodes.contains("CB03") || ssrcodes.contains("CBX3") || ssrcodes.contains("CB10");
    }

    public static String getOnBoardingCountText(Segment segment) {
        // Counts the segment's own PaxSsrs rather than the per-passenger SegmentPaxSsrs.
        Collection<PaxSsr> paxSsrs = segment.getPaxSsrs();
        int count = 0;
        for (PaxSsr p : paxSsrs) {
            if (isOnBoardingCode(p.getSsrCode()))
                count++;
        }

        // Three matches give "x3". Zero gives null, not "", so callers must handle null.
        return count > 0 ? String.format("x%d", count) : null;
    }

    public static String getCabinBagCountText(Segment segment) {
        Collection<PaxSsr> paxSsrs = segment.getPaxSsrs();
        int count = 0;
        for (PaxSsr p : paxSsrs) {
            if (isCabinBagCode(p.getSsrCode()))
                count++;
        }

        // Same shape as the on-board count: null when no cabin-bag code is present.
        return count > 0 ? String.format("x%d", count) : null;
    }

}
