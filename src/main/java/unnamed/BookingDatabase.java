/*
 * Keeps the locally stored booking data in ORMLite tables (summaries, full bookings, boarding
 * passes and unlinked summaries), each reached through a DAO that the constructor takes from
 * JsrDb. Callers pass in lists, or a SplitBookingSummary from the server, and the methods compare
 * them with the stored rows by reservation number. From that comparison they delete rows the
 * server no longer lists, or pick out summaries that need a download or a move to past trips.
 * SQLExceptions from the DAOs are caught where they occur, so callers get an empty list, null or
 * false instead. Arrival checks use the injected ClockProvider.
 */
package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.SplitBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.UnlinkedBookingSummary;
import com.prinenor.jetstar.mobile.app.data.model.booking.BoardingPass;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.data.model.booking.Leg;
import com.j256.ormlite.dao.Dao;

import org.joda.time.DateTime;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BookingDatabase {

    final Dao<BookingSummary, String> summaryDao;
    final Dao<UnlinkedBookingSummary, String> unlinkedSummaryDao;
    final Dao<Booking, String> bookingDao;
    final Dao<BoardingPass, String> boardingPassDao;

    private final ClockProvider clock;

    public BookingDatabase(Context context, ClockProvider clock) {
        this.clock = clock;

        // DAOs obtained before a failure are kept, the failed one and the rest stay null
        Dao<UnlinkedBookingSummary, String> unlinkedBookingSummaryDao = null;
        Dao<BookingSummary, String> bookingSummaryDao = null;
        Dao<Booking, String> bookingDao = null;
        Dao<BoardingPass, String> boardingPassDao = null;

        // The lookup order matters: unlinked, summary, booking, then boarding pass. A failure on
        // the booking DAO therefore still leaves both summary DAOs usable.
        try {
            unlinkedBookingSummaryDao = JsrDb.getInstance(context).getDao(UnlinkedBookingSummary.class);
            bookingSummaryDao = JsrDb.getInstance(context).getDao(BookingSummary.class);
            bookingDao = JsrDb.getInstance(context).getDao(Booking.class);
            // allows us to load fresh Booking instance each time we need it and avoid stale data problems
            bookingDao.setObjectCache(false);
            boardingPassDao = JsrDb.getInstance(context).getDao(BoardingPass.class);
        } catch (SQLException e) {
            ErrorReporter.report(e);
            Logger.e();
        }

        // The fields are final, so the locals let each one be assigned exactly once after the try,
        // whatever point the try reached.
        this.unlinkedSummaryDao = unlinkedBookingSummaryDao;
        this.summaryDao = bookingSummaryDao;
        this.bookingDao = bookingDao;
        this.boardingPassDao = boardingPassDao;
    }

    /**
     * Deletes every stored summary, with its booking, whose reservation number is not in the given
     * list. For stored A, B and C and a list of B and D, only A and C are removed; D is ignored
     * because nothing stored matches it. An empty list removes everything stored, so the list
     * passed must be the complete one.
     */
    public final void removeStaleSummaries(List<BookingSummary> summaries) {
        List<BookingSummary> dbList = loadAllSummaries();

        Map<String, BookingSummary> dbBookingsMap = new HashMap<>();
        for (BookingSummary b : dbList) {
            dbBookingsMap.put(b.getReservationNumber(), b);
        }

        for (BookingSummary current : summaries) {
            String bookingRef = current.getReservationNumber();
            if (dbBookingsMap.containsKey(bookingRef)) {
                dbBookingsMap.remove(bookingRef);
            }
        }

        for (BookingSummary stale : dbBookingsMap.values()) {
            deleteBooking(stale.getReservationNumber());
        }
    }

    /**
     * Removes the full booking first, then its summary. If the booking delete throws, the summary
     * delete is skipped and the error is only logged, so the summary row stays.
     */
    public final void deleteBooking(String bookingRef) {
        try {
            bookingDao.deleteById(bookingRef);
            summaryDao.deleteById(bookingRef);
        } catch (SQLException e) {
            "Delete booking: ".concat(String.valueOf(bookingRef));
            Logger.e();
        }
    }

    /**
     * Keeps, in input order, the summaries that have no full Booking stored under their
     * reservation number. A stored summary row alone does not count, since only bookingDao is
     * queried. A summary whose lookup throws is left out.
     */
    public final List<BookingSummary> filterNewSummaries(List<BookingSummary> summaries) {
        List<BookingSummary> newBookings = new LinkedList<>();
        for (BookingSummary summary : summaries) {
            boolean isNewBooking;
            try {
                isNewBooking = bookingDao.queryForId(summary.getReservationNumber()) == null;
                if (isNewBooking) {
                    newBookings.add(summary);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return newBookings;
    }

    /**
     * Returns the stored summaries of local bookings that still have an upcoming leg but are
     * absent from the server's upcoming list. Example: the server lists X as upcoming, and stored
     * bookings X and Y both have a future leg; only Y's summary is returned, or nothing if Y has
     * no summary row. The past list is not consulted.
     */
    public final List<BookingSummary> findMissingUpcomingSummaries(SplitBookingSummary summaryList) {
        Map<String, BookingSummary> upcomingBookingsMap = new HashMap<>();
        for (BookingSummary b : summaryList.getUpcomingTrips()) {
            upcomingBookingsMap.put(b.getReservationNumber(), b);
        }

        List<Booking> localBookings = loadAllBookings();
        List<BookingSummary> lostBookings = new LinkedList<>();
        for (Booking localBooking : localBookings) {
            if (BookingHelper.hasNoUpcomingLeg(localBooking)) {
                continue;
            }

            new StringBuilder("Found upcoming booking").append(localBooking.getReservationNumber());
            Logger.d();

            if (!upcomingBookingsMap.containsKey(localBooking.getReservationNumber())) {
                try {
                    new StringBuilder("Found suspicious booking # ").append(localBooking.getReservationNumber());
                    Logger.d();

                    BookingSummary summary = summaryDao.queryForId(localBooking.getReservationNumber());
                    if (summary != null) {
                        new StringBuilder("Getting this summary ").append(summary.getReservationNumber());
                        Logger.d();
                        lostBookings.add(summary);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return lostBookings;
    }

    /**
     * Picks upcoming summaries whose stored booking has a leg that arrived before now and that the
     * server has not yet listed as past. Example: booking X has legs arriving 10:00 and 14:00, the
     * clock reads 12:00, and X is upcoming and not past; the 10:00 leg matches and X's upcoming
     * summary is added. A booking in neither list adds nothing.
     */
    public final List<BookingSummary> findArrivedTrips(SplitBookingSummary summaries) {
        Map<String, BookingSummary> pastMap = new HashMap<>();
        for (BookingSummary sb : summaries.getPastTrips()) {
            pastMap.put(sb.getReservationNumber(), sb);
        }

        Map<String, BookingSummary> upcomingMap = new HashMap<>();
        for (BookingSummary b : summaries.getUpcomingTrips()) {
            upcomingMap.put(b.getReservationNumber(), b);
        }

        // Read once, so every leg is compared against the same instant.
        DateTime currentDate = clock.getClock();


        List<BookingSummary> newPastTrips = new LinkedList<>();
        List<Booking> localBookings = loadAllBookings();

        for (Booking localBooking: localBookings) {
            Collection<Leg> legs = BookingHelper.getAllLegs(localBooking);
            for (Leg leg : legs) {

                // Checked per leg; the summary is added once, at the first arrived leg.
                if (currentDate.isAfter(leg.getArrivalTime())) {
                    if (pastMap.containsKey(localBooking.getReservationNumber())) {
                        continue;
                    }

                    // upcoming trip with a leg that has already arrived
                    BookingSummary localUpcomingSummary = upcomingMap.get(localBooking.getReservationNumber());
                    if (localUpcomingSummary != null) {
                        newPastTrips.add(localUpcomingSummary);
                        break;
                    }
                }

            }
        }

        return newPastTrips;
    }

    /**
     * Never returns null: the result is empty when summaryDao is null, the query throws, or the
     * table has no rows.
     */
    private List<BookingSummary> loadAllSummaries() {
        List<BookingSummary> bookings = null;
        try {
            if (summaryDao != null) {
                bookings = summaryDao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return bookings != null ? bookings : new LinkedList<BookingSummary>();
    }

    /**
     * Same non-null contract as loadAllSummaries; callers iterate the result without null checks.
     */
    public final List<Booking> loadAllBookings() {
        List<Booking> bookings = null;
        try {
            if (bookingDao != null) {
                bookings = bookingDao.queryForAll();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return bookings != null ? bookings : new LinkedList<Booking>();
    }

    /**
     * Joins the four parts with hyphens in argument order, so ABC123, S1, Smith and Ann give
     * ABC123-S1-Smith-Ann; a null part becomes the text null.
     */
    private static String buildBoardingPassKey(String bookingRef, String segmentKey, String lastName, String firstName) {
        return String.format("%s-%s-%s-%s", bookingRef, segmentKey, lastName, firstName);
    }

    /**
     * Stamps each pass in place with a built id and its booking's reservation number, then hands
     * it to JsrDb for a batch replace. The same array is returned, and a null array is returned
     * unchanged without saving anything. Static, so it uses none of the instance DAOs.
     */
    public static BoardingPass[] saveBoardingPasses(Booking booking, BoardingPass[] boardingPasses) {

        if (boardingPasses != null) {
            for (BoardingPass bp : boardingPasses) {
                String boardingPassKey = buildBoardingPassKey(booking.getReservationNumber(),
                        bp.getSegmentKey(),
                        bp.getPassengerFirstName(),
                        bp.getPassengerLastName());
                bp.setId(boardingPassKey);
                bp.setBookingRef(booking.getReservationNumber());
                JsrDb.replaceEntityInBatch(bp, BoardingPass.class);
            }
        }

        return boardingPasses;
    }

    /**
     * Builds the id with buildBoardingPassKey from the four arguments as given; returns null when
     * no row has that id or the query throws.
     */
    public final BoardingPass findBoardingPass(String bookingRef, String segmentKey, String lastName, String firstName) {
        String key = buildBoardingPassKey(bookingRef, segmentKey, lastName, firstName);

        BoardingPass boardingPass = null;
        try {
            boardingPass = boardingPassDao.queryForId(key);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return boardingPass;
    }

    /**
     * Deletes all cached unlinked rows, batch-inserts the fresh set, then clears
     * UnlinkedBookingRepository's in-memory unlinked bookings. Returns true once all three steps
     * have run; an SQLException is reported, skips the remaining steps and gives false.
     */
    public final boolean replaceUnlinkedSummaries(UnlinkedBookingSummary[] freshSummaries) {
        try {
            List<UnlinkedBookingSummary> cachedSummaries = unlinkedSummaryDao.queryForAll();
            unlinkedSummaryDao.delete(cachedSummaries);
            JsrDb.insertEntitiesInBatch(freshSummaries, true, UnlinkedBookingSummary.class);

            UnlinkedBookingRepository.clearUnlinkedBookings();

            return true;
        } catch (SQLException e) {
            ErrorReporter.report(e);
        }

        return false;
    }
}
