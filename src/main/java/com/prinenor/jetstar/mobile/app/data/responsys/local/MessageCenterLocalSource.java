package com.prinenor.jetstar.mobile.app.data.responsys.local;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.data.responsys.MessageCenterSource;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import unnamed.AppBootstrap;

/**
 * Local data source of message center.
 */
public class MessageCenterLocalSource implements MessageCenterSource {

    /**
     * Created lazily by whichever operation first needs it, and every path checks for null first.
     */
    Dao<MCNotificationMessage, String> messageDao;
    private Context context;

    public MessageCenterLocalSource(Context context) {
        this.context = context;
    }

    /**
     * Fetches all MC notification messages, dropping and deleting expired ones.
     */
    public Single<List<MCNotificationMessage>> fetchAllMCNotificationMessage(final String messageCenterName) {
        // The query runs on the io scheduler, and nothing executes until the result is subscribed
        // to.
        return Observable.just(messageCenterName).subscribeOn(Schedulers.io())
                .map(new Function<String, List<MCNotificationMessage>>() {
                    @Override
                    public List<MCNotificationMessage> apply(String s) throws SQLException {
                        // A failure to create the DAO is rethrown unchecked so it reaches the
                        // subscriber's error path.
                        if (messageDao == null) {
                            try {
                                messageDao = createMCNotificationMessageDao();
                            } catch (SQLException e) {
                                throw Exceptions.propagate(e);
                            }
                        }
                        // A null or empty name returns messages from every message center.
                        if (StringUtils.isNotEmpty(s)) {
                            return messageDao.queryBuilder().where().eq("messageCenterName", s).query();
                        }
                        return messageDao.queryForAll();
                    }
                })
                .flatMap(new Function<List<MCNotificationMessage>, ObservableSource<MCNotificationMessage>>() {
                    @Override
                    public ObservableSource<MCNotificationMessage> apply(List<MCNotificationMessage> mcNotificationMessages) {
                        // Splits the list into single items so each one passes through the expiry
                        // filter.
                        return Observable.fromIterable(mcNotificationMessages);
                    }
                })
                .filter(new Predicate<MCNotificationMessage>() {
                    @Override
                    public boolean test(MCNotificationMessage message) {
                        // A message expires once the current time is past its expiry; at exactly
                        // the expiry instant it is kept.
                        boolean expired = new Date().after(message.getExpiryTimestamp());
                        if (expired) {
                            // Expired rows are deleted while reading, so each subscription also
                            // trims the table. If the delete fails, the message is still left out
                            // of the result.
                            try {
                                //delete expired records
                                messageDao.delete(message);
                            } catch (SQLException e) {
                                AppBootstrap.initStepEight();
                            }
                        }
                        return !expired;
                    }
                })
                .toList();
    }

    /**
     * Assigns the field itself, so callers may ignore the return value. With the object cache off,
     * each query returns fresh instances rather than shared cached ones.
     */
    final Dao<MCNotificationMessage, String> createMCNotificationMessageDao() throws SQLException {
        messageDao = JsrDb.getInstance(context).getDao(MCNotificationMessage.class);
        messageDao.setObjectCache(false);
        return messageDao;
    }

    /**
     * Clear all message center notification messages
     */
    public void clearAllMCNotificationMessages() {
        // If the DAO cannot be created, the clear is skipped without any signal.
        if (messageDao == null) {
            try {
                createMCNotificationMessageDao();
            } catch (SQLException e) {
                return;
            }
        }
        try {
            // Every row is loaded only so it can be passed to the batch delete.
            List<MCNotificationMessage> messages = messageDao.queryForAll();
            MCNotificationMessage[] msgArray = new MCNotificationMessage[messages.size()];
            messages.toArray(msgArray);
            JsrDb.deleteEntitiesInBatch(msgArray, MCNotificationMessage.class);
        } catch (SQLException e) {
            //do nothing
        }
    }

    /**
     * Stores message center notification messages
     * @param messageList message center notification messages
     */
    public void storeMCNotificationMessages(List<MCNotificationMessage> messageList) {
        // If the DAO cannot be created, the messages are dropped without any signal.
        if (messageDao == null) {
            try {
                createMCNotificationMessageDao();
            } catch (SQLException e) {
                return;
            }
        }
        // A null list throws here, and an empty list yields an empty batch.
        MCNotificationMessage[] msgArray = new MCNotificationMessage[messageList.size()];
        messageList.toArray(msgArray);
        JsrDb.insertEntitiesInBatch(msgArray, true, MCNotificationMessage.class);
    }

}
