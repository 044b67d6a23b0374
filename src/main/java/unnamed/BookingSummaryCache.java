package unnamed;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.BookingSummary;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for providing list of booking summaries.
 */
public final class BookingSummaryCache {
    /**
     * This state is shared. loaded becomes true only after a successful read, and clearCache
     * forces the next load to read the DB again.
     */
    static List<BookingSummary> summaries = new ArrayList<>();
    static boolean loaded;

    /**
     * Reads the booking summaries from the DB on a new thread, or hands back the ones already
     * loaded.
     *
     * @param callback intercepts iteration details when summaries are done being read.
     */
    public static void loadSummaries(final Callback<List<BookingSummary>> callback) {
        final List<BookingSummary> cached;
        synchronized (BookingSummaryCache.class) {
            cached = loaded ? summaries : null;
        }
        if (cached != null) {
            // Runs the callback on the caller's thread, with no DB access.
            callback.onValue(  cached);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Dao<BookingSummary, Integer> dao = JsrDb.getInstance(JsrApplication.getAppContext()).getDao(
                          BookingSummary.class);
                    // This replaces the list, so clearCache clears the list from the last read.
                    List<BookingSummary> read = dao.queryForAll();
                    synchronized (BookingSummaryCache.class) {
                        summaries = read;
                        loaded = true;
                    }
                    callback.onValue( read);
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by onValue also lands here, so onDone can follow
                    // onValue.
                    callback.onDone();
                }
            }
        }).start();
    }

    /**
     * Clears the loaded summaries.
     */
    public static synchronized void clearCache() {
        loaded = false;
        summaries.clear();
    }

    private static final ExpiryComparator expiryComparator = new ExpiryComparator();
}
