package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.prinenor.jetstar.mobile.app.data.model.booking.Passenger;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An easy to use class to manage boarding passes.
 */
public final class BoardingPassManager {
    /**
     * Set only by init(). Until then countPasses throws inside its try and returns 0.
     */
    private static Dao<BoardingPass, Integer> passDao;
    private static BookingRemoteClient requestFactory;
    /**
     * Holds references whose passes were refreshed this session. getOrCreatePass skips the
     * stored-pass lookup for these. Each refresh appends again, so duplicates can build up.
     */
    public static List<String> refreshedRefs = new ArrayList<>();

    /**
     * Sets up the boarding pass dao (without object cache) and the request factory.
     */
    public static void init() {
        try {
            passDao = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(BoardingPass.class);
            // With the object cache off, every query builds new objects from the rows instead of
            // reusing earlier instances.
            passDao.setObjectCache(false);
            requestFactory = JsrApplication.appComponent.getBookingApi();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the number of boarding passes for the passed in reservation reference.
     *
     * @param bookingRef the booking reference to count passes for
     * @return the number of passes for the booking reference
     */
    public static int countPasses(String bookingRef) {
        try {
            // Any failure, including init() not having run, is counted as 0 passes.
            return passDao.queryForEq("bookingRef", bookingRef).size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a boarding pass for the reference, leg and passenger. if the booking ref had already
     * been refreshed in this session it creates a boarding pass for the booking ref.
     *
     * @param bookingRef the booking reference for the boarding passes
     * @param leg        the leg for the boarding pass
     * @param passenger  the passenger for the boarding pass
     * @return the requested boarding pass for the passed in parameters
     */
    public static BoardingPass getOrCreatePass(String bookingRef, Leg leg, Passenger passenger) {
        BoardingPass boardingPass = null;
        // For a refreshed reference, the result is always a new pass holding only the reference,
        // plus the passenger and segment filled in below.
        if (refreshedRefs.contains(bookingRef)) {
            boardingPass = new BoardingPass();
            boardingPass.setBookingRef(bookingRef);
        } else {
            // On this path leg and passenger must be non-null. The null checks below only matter
            // on the refreshed path.
            boardingPass = JsrApplication.appComponent.getBookingDatabase().findBoardingPass(bookingRef, leg.getSegment().getSegmentKey(),
                    passenger.getFirstName(), passenger.getLastName());

            if (boardingPass == null) {
                boardingPass = new BoardingPass();
                boardingPass.setBookingRef(bookingRef);
            }
        }

        // A stored pass keeps its own passenger and segment. Only missing ones are filled in from
        // the arguments.
        if (boardingPass.getPassenger() == null) {
            if (passenger != null) {
                boardingPass.setPassenger(passenger);
            }
        }
        if (boardingPass.getSegment() == null) {
            if (leg != null) {
                boardingPass.setSegment(leg.getSegment());
            }
        }

        return boardingPass;
    }

    /**
     * Returns null when no journey has a segment with the normalized key. It also returns null
     * when normalization fails, because no key equals null.
     */
    public static Segment findSegment(String segmentKey, Booking booking) {
        // Correct the segmentKey if it's in the 24h format
        segmentKey = normalizeSegmentKey(segmentKey);

        // Try and find the segment for the given key in the booking journeys
        for (Journey journey : booking.getJourneys()) {
            for (Segment segment : journey.getSegments()) {
                if (segment.getSegmentKey().equals(segmentKey)) {
                    return segment;
                }
            }
        }

        return null;
    }

    /**
     * Treats the last 12 characters as a yyyyMMddHHmm timestamp and rewrites its hour on a 12-hour
     * clock. A key that passes the check must be at least 12 characters long, or substring throws.
     */
    private static String normalizeSegmentKey(String segmentKey) {
        if (org.apache.commons.lang3.StringUtils.isEmpty((CharSequence) segmentKey)) {
            return segmentKey;
        }

        final int cutPoint = segmentKey.length() - 12;
        String timestamp = segmentKey.substring(cutPoint, segmentKey.length());
        String normalizedSegmentKey;

        try {
            SimpleDateFormat hourIn2431 = new SimpleDateFormat("yyyyMMddHHmm");
            Date parsed = hourIn2431.parse(timestamp);
            int hour = parsed.getHours();

            // 14:30 becomes 02:30, 00:05 becomes 12:05, and hours 1 to 12 stay as they are.
            if (hour > 12) {
                parsed.setHours(hour - 12);
            }
            if (hour == 0) {
                parsed.setHours(12);
            }

            // Formatting with the same pattern keeps the suffix at 12 characters, so the prefix
            // cut at cutPoint still lines up.
            normalizedSegmentKey = hourIn2431.format(parsed);
        } catch (ParseException e) {
            //Misformatted so return nothing as the segmentKey is invalid
            return null;
        }

        // Concatenate the key up to the time section and the converted time section
        return segmentKey.substring(0, cutPoint) + normalizedSegmentKey;
    }

    public static boolean isPassEnabled(Journey journey) {
        return journey.isAppPassEnabled() || journey.isWalletPassEnabled();
    }

    public static boolean isPassEnabled(Segment segment) {
        return segment.isAppPassEnabled() || segment.isWalletPassEnabled();
    }

    /**
     * Arguments are unboxed, so a null one throws when it is reached. An app pass needs both the
     * app flag and a terminal id. The open flag only picks APP or APP_LOCKED. Without both, wallet
     * wins over none.
     */
    public static int getPassType(Boolean isAppPassEnabled, Boolean isWalletPassEnabled,
                                  Boolean canBoardingPassBeOpened, Boolean isTerminalIdSet) {
        if (isAppPassEnabled && isTerminalIdSet) {
            return canBoardingPassBeOpened ? PassType.APP : PassType.APP_LOCKED;
        } else if (isWalletPassEnabled) {
            return PassType.WALLET;
        } else {
            return PassType.NONE;
        }
    }

    /**
     * NONE and any unknown value do nothing. APP opens the pass of the first passenger in the
     * booking's iteration order.
     */
    public static void handlePassType(int passType, Context context, Journey journey, Segment segment) {
        if (passType == PassType.WALLET) {
            BoardingPassNavigator.showBoardingPassWeb(context, journey.getBooking());
        } else if (passType == PassType.APP) {
            BoardingPassNavigator.showBoardingPassForPassenger(BookingHelper.getNextLegToDepart(segment.getLegs()), (Passenger) journey.getBooking().getPassengers().iterator().next(), context, journey.getBooking());
        } else if (passType == PassType.APP_LOCKED) {
            BoardingPassNavigator.showLegDetails(BookingHelper.getNextLegToDepart(segment.getLegs()), context, journey.getBooking());
        }
    }
}
