package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.custom.NotificationInfo;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.model.booking.Journey;
import com.prinenor.jetstar.mobile.app.data.model.booking.Segment;
import com.j256.ormlite.dao.Dao;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTimeUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Loads, stores and looks up notification messages, both from the local database and from the server.
 */
public final class NotificationCoordinator {

    /**
     * Helper for notifications.
     */
    private NotificationManager notificationManager;

    /**
     * Map of notifications by their key.
     */
    Map<String, NotificationInfo> notificationsByKey = new HashMap<>();

    /**
     * Message identifier to navigate to after the next successful server fetch.
     */
    public String pendingMessageId = null ;

    /**
     * Class constructor.
     * <p>
     *     Takes the notification manager and notification channel name to use.
     * </p>
     * @param notificationManager the notification helper
     * @param notificationChannelName notification channel name to use
     */
    public NotificationCoordinator(NotificationManager notificationManager, String notificationChannelName) {
        // Notification channels exist only from API 26 (O), so older devices skip channel creation
        // and use only the stored manager.
        this.notificationManager = notificationManager;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("notification-channel-id", notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT) ;
            this.notificationManager.createNotificationChannel(channel);
        }

        // Turning off the ORMLite object cache makes queries build rows from the database instead
        // of reusing cached instances. A failure is only printed and construction still completes.
        try {
            // disable the object cache for notification messages
            JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
            Dao<NotificationMessage, ?> notificationsDao = helper.getDao(NotificationMessage.class);
            notificationsDao.setObjectCache(false);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asynchronously load notifications from the database and rebuild the lookup map.
     * <p>
     *     It filters out expired notifications.
     * </p>
     * @return single of the non-expired {@link NotificationMessage}s
     */
    public Single<List<NotificationMessage>> loadNotifications() {
        return Single.fromCallable(new Callable<List<NotificationMessage>>() {
            @Override
            public List<NotificationMessage> call() throws SQLException {
                JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
                Dao<NotificationMessage, ?> notificationsDao = helper.getDao(NotificationMessage.class);
                List<NotificationMessage> messages = notificationsDao.queryForAll();

                // The map is rebuilt from every stored row, including expired ones. Only the
                // returned list goes through the expiry filter below.
                notificationsByKey.clear();
                for (NotificationMessage message : messages) {
                    String pnr = message.getPnr();
                    // A stored message with a null flight number makes the whole load fail here.
                    String flightNumber = message.getFlightNumber().toUpperCase();
                    // The key is built from the upper-cased flight number followed by the PNR, in
                    // that order.
                    String key = StringUtils.deleteWhitespace(flightNumber + pnr);
                    notificationsByKey.put(key, new NotificationInfo(message));
                }

                return messages;
            }
        }).flatMapObservable(new Function<List<NotificationMessage>, Observable<NotificationMessage>>() {
            @Override
            public Observable<NotificationMessage> apply(List<NotificationMessage> messages) {
                return Observable.fromIterable(messages);
            }
        }).filter(new Predicate<NotificationMessage>() {
            @Override
            public boolean test(NotificationMessage notificationMessage) {
                return !NotificationMessage.DATE_PARSE_FORMAT.parseDateTime(notificationMessage.getExpiryDate()).isBefore(DateTimeUtils.currentTimeMillis());
            }
        }).toSortedList().onErrorReturnItem(new ArrayList<>()).subscribeOn(Schedulers.io());
    }

    /**
     * Clears locally saved notifications (cache).
     */
    public void clearCache() {
        try {
            JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
            Dao<NotificationMessage, ?> notificationsDao = helper.getDao(NotificationMessage.class);
            List<NotificationMessage> entities = notificationsDao.queryForAll();
            NotificationMessage[] deletables = new NotificationMessage[entities.size()];
            entities.toArray(deletables);
            JsrDb.deleteEntitiesInBatch(deletables, NotificationMessage.class);
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            notificationsByKey.clear();
        }
    }

    /**
     * Fetches the notifications from the server and replaces the locally stored ones.
     */
    public void fetchNotifications() {
        createServerFetch().subscribe();

    }

    private Completable createServerFetch() {
        return Completable.create(new ServerFetchOnSubscribe(this));
    }


    /**
     * Retrieves the no of unread, non-expired notifications in the database asynchronously
     *
     * @return single observable that holds the no observable value
     */
    public Single<Integer> countUnread() {
        return Single.fromCallable(new Callable<List<NotificationMessage>>() {
            @Override
            public List<NotificationMessage> call() throws SQLException {
                JsrDb helper = JsrDb.getInstance(JsrApplication.getAppContext());
                // Only rows whose status column equals 0 are counted, and then only those that
                // pass the same expiry filter used by loadNotifications.
                return helper.getDao(NotificationMessage.class).queryForEq("status", 0);
            }
        }).flatMapObservable(new Function<List<NotificationMessage>, Observable<NotificationMessage>>() {
            @Override
            public Observable<NotificationMessage> apply(List<NotificationMessage> messages) {
                return Observable.fromIterable(messages);
            }
        }).filter(new Predicate<NotificationMessage>() {
            @Override
            public boolean test(NotificationMessage notificationMessage) {
                return !NotificationMessage.DATE_PARSE_FORMAT.parseDateTime(notificationMessage.getExpiryDate()).isBefore(DateTimeUtils.currentTimeMillis());
            }
        }).toList().map(new Function<List<NotificationMessage>, Integer>() {
            @Override
            public Integer apply(List<NotificationMessage> fromSource) {
                return fromSource.size();
            }
        }).onErrorReturnItem(0).subscribeOn(Schedulers.io());
    }

    /**
     * Find a notification info for the journey.
     *
     * @param overridableJourney  the journey to find info for.
     *
     * @return a notification info for the journey or null if there is none.
     */
    public NotificationInfo findForJourney(Journey overridableJourney) {
        List<NotificationInfo> entities = new ArrayList<>();

        // If the journey has no segment collection, there is no result at all. Segments without a
        // match are skipped.
        Collection<Segment> segments = overridableJourney.getSegments();
        if (segments == null) return null;

        for (Segment segment : segments) {
            NotificationInfo entity = findForSegment(segment);
            if (entity != null) entities.add(entity);
        }

        return pickMostRelevant(entities);
    }

    /**
     * Find the notification info for the segment.
     *
     * @param segment the segment to find the info of.
     *
     * @return a notification info for the segment or null if there is none.
     */
    public NotificationInfo findForSegment(Segment segment) {
        List<NotificationInfo> entities = new ArrayList<>();
        // This key is carrier code plus normalised flight number plus reservation number, used as
        // is. The map is filled by loadNotifications or a server fetch. Until then, every lookup
        // returns null.
        String lookupKey = segment.getCarrierCode().toUpperCase() + AppUtils.normalizeFlightNumber(segment.getFlightNumber()) + segment.getJourney().getBooking().getReservationNumber();
        NotificationInfo notificationInfo = notificationsByKey.get(lookupKey);
        // The list holds at most one entry. A match whose type code is not one of those picked
        // below still yields null.
        if (notificationInfo != null) entities.add(notificationInfo);

        return pickMostRelevant(entities);
    }

    /**
     * From the participants select the entity with the highest priority.
     *
     * @param participants the entities to select among them.
     *
     * @return the notification info with highest priority, null is none has any priority.
     */
    private static NotificationInfo pickMostRelevant(Collection<NotificationInfo> participants) {
        // Priority order is type code 4, then 3 with channels, then 3, then 1, then 7. Within a
        // code, the first one in iteration order wins. Any other code is never returned.
        if (participants.isEmpty()) return null;

        for (NotificationInfo participant : participants) {
            if (participant.getNotificationTypeCode() == 4) {
                return participant;
            }
        }

        // type 3 with channels is preferred over type 3 without
        for (NotificationInfo participant : participants) {
            if (participant.getNotificationTypeCode() == 3 && !participant.getChannels().isEmpty()) {
                return participant;
            }
        }

        for (NotificationInfo participant : participants) {
            if (participant.getNotificationTypeCode() == 3) {
                return participant;
            }
        }

        for (NotificationInfo participant : participants) {
            if (participant.getNotificationTypeCode() == 1) {
                return participant;
            }
        }

        for (NotificationInfo participant : participants) {
            if (participant.getNotificationTypeCode() == 7) {
                return participant;
            }
        }

        return null;
    }

}
