/*
 * Keeps a local inbox of message center messages in step with the server and serves it to callers.
 * App-open events from the event manager trigger fetchMessages. That method purges expired rows
 * and, when the stored next-request and last-retrieval timestamps allow it, asks the request
 * manager to fetch. The request manager reports back through onSuccess and onFailure. A body that
 * parses as a JSON object is saved into the InboxMessage and FormLink tables. Any other body, and
 * any failure, goes to the rich content listener if one was set by fetchRichContentForMessage.
 * Callers read saved messages through fetchMessagesForMessageCenter, which queries the database
 * directly.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.PIOMCRichContentException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens both to tracked events and to completions from its own request manager, so one instance
 * joins event handling, network responses and storage.
 */
public class PIOMessageCenterManager implements PIOEventManager.PIOEventListener, PIORequestCompletionListener {

    /**
     * Created lazily by getInstance, which keeps the context from the first call and ignores the
     * context passed on later calls.
     */
    private static PIOMessageCenterManager INSTANCE;
    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;
    private PIOMessageCenterRequestManager messageCenterRequestManager;
    /**
     * Set by the latest fetchRichContentForMessage call. It then receives every non-JSON success
     * and every failure, including failures of inbox fetches.
     */
    private PIOMCRichContentListener mRichContentListener;
    /**
     * Counts retry attempts. retryFetchMessages starts a new thread only while this count is 5 or
     * less.
     */
    AtomicInteger mRetryCount;

    /**
     * Private, so it runs only through getInstance, and the completion and event listeners are
     * registered once per created instance.
     */
    private PIOMessageCenterManager(Context mContext) {
        this.mContext = mContext;
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);

        messageCenterRequestManager = new PIOMessageCenterRequestManager();
        messageCenterRequestManager.init(mContext);
        messageCenterRequestManager.registerCompletionListener(this);

        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    public static PIOMessageCenterManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOMessageCenterManager(context);
        }
        return INSTANCE;
    }

    /**
     * To fetch the stored messages of a particular Message Center.
     * The callback is notified with either the list of messages or an error.
     */
    void fetchMessagesForMessageCenter(String messageCenterName, final PIOMCMessageListener callback) throws PIOMCMessageException {
        // Results are delivered only through the callback, so a missing one is rejected before the
        // database is touched.
        if (callback == null) {
            throw new PIOMCMessageException("Callback for Message Center is missing");
        }
        // If the enabled flag has never been stored, reading messages turns the feature on, which
        // lets later fetchMessages calls reach the server.
        if (mPersistenceManager != null && !mPersistenceManager.containsKey("messageCenterEnabled")) {
            setMessageCenterEnabled(true);
        }
        // Both managers are initialised with this context before their ids are read below.
        PIOUserManager.INSTANCE.init(mContext);
        PIODeviceProfiler.INSTANCE.init(mContext);
        String userId = PIOUserManager.INSTANCE.getRegisteredUserId();
        String deviceId = PIODeviceProfiler.INSTANCE.getUUID();

        StringBuilder query = new StringBuilder();
        // Only unexpired rows are selected: a row passes when expiry_ts is null or empty, or when
        // SQLite's current UTC time is still earlier than it.
        query.append("SELECT * FROM InboxMessage WHERE");
        query.append(" ((expiry_ts IS NULL OR expiry_ts = '') OR")
                .append(" datetime('now') < datetime(expiry_ts)) AND ");

        // Match messages of the registered user, or of this device when no user is registered.
        // Single quotes are doubled so the values stay inside their SQL string literals.
        if (!TextUtils.isEmpty(userId)) {
            query.append("user_id = '").append(userId.replace("'", "''")).append("' AND ");
        } else {
            query.append("(user_id IS NULL OR user_id = '') AND ");
            // String.valueOf turns a null device id into the text null instead of throwing, so the
            // query is still built.
            query.append("device_id = '").append(String.valueOf(deviceId).replace("'", "''")).append("' AND ");
        }
        // An empty name falls back to Primary, and that name is the one passed back to the
        // callback.
        if (TextUtils.isEmpty(messageCenterName)) {
            messageCenterName = "Primary";
        }

        query.append("message_center_name = '").append(messageCenterName.replace("'", "''")).append("'");

        // A null result is reported as ERROR_INVALID_RESPONSE_STATUS. Any non-null list, even an
        // empty one, goes to onSuccess.
        List<ContentValues> results = PIODBStore.getInstance(mContext).get(query.toString());
        if (results != null) {
            callback.onSuccess(messageCenterName, contentValuesToInboxMessage(results));
        } else {
            callback.onFailure(messageCenterName, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
        }
    }

    /**
     * @param messageId     Message ID associated with the message
     * @param callback callback. To pass the PIOMCRichContentListener instance which will be used for notifying with the rich content
     * @throws PIOMCRichContentException if the callback is missing
     */
    void fetchRichContentForMessage(String messageId, PIOMCRichContentListener callback) throws PIOMCRichContentException {
        // The listener is stored before the null check, so a null callback also clears the
        // previous listener before the exception is thrown.
        mRichContentListener = callback;
        if (mRichContentListener == null) {
            throw new PIOMCRichContentException("Callback for Rich Content is missing");
        }
        // Reads the row saveMessages wrote for this message. If there is no row or the link is
        // empty, no request is sent and the listener is never called.
        ContentValues contentValues = PIODBStore.getInstance(mContext).get("FormLink", "messageID", messageId);
        if (contentValues != null) {
            String formLink = contentValues.getAsString("form_link");
            PIOLogger.v("PIOMCM fRCFM formlink: " + formLink);

            if (!TextUtils.isEmpty(formLink)) {
                // The content arrives later through onSuccess or onFailure, which hand it to the
                // stored listener.
                messageCenterRequestManager.fetchRichContentForMessage(formLink);
            }
        }
    }

    /**
     * Refresh the message inbox from the server.
     */
    void fetchMessages() {
        PIOLogger.v("PIOMCM fM fetching messages ");
        if (!isMessageCenterEnabled()) {
            PIOLogger.d("PIOMCM fM Message Center feature is disabled");
            return;
        }
        // Expired rows are purged before the timing check, so they are removed even when no fetch
        // follows.
        removeExpiredMessages();
        if (!isTimeForFetch()) {
            PIOLogger.d("PIOMCM fM Skipping fetch...");
            return;
        }
        // The request manager URL-encodes this fixed name into the request path, and it drops the
        // call if another inbox fetch is still pending.
        messageCenterRequestManager.fetchMessagesForMessageCenter("ORCL_RI_ALL");
    }

    /**
     * Checks if it is the time to fetch the messages from server by comparing the next request timestamp(if provided)
     *
     * @return true if it is the time to fetch; otherwise false
     */
    private boolean isTimeForFetch() {
        // Example: if the last retrieval was 30 hours ago, the difference is 30, which is above
        // 24, so the next-request time is cleared and a fetch runs. At 10 hours, the stored
        // next-request time decides instead.
        Date modifidedSinceTS = getLastRetrievalTS();
        Date currentDate = new Date();
        PIOLogger.v("PIOMCM iTFF modifiedSince: " + modifidedSinceTS + " | currentDT: " + currentDate);

        PIOLogger.v("PIOMCM iTFF nextRequestTS: " + getNextRequestTS() + " | currentDT: " + currentDate);
        // If last retrieval ts is more than 1 day then fetch
        long difference = PIOCommonUtils.getDateInterval(modifidedSinceTS, currentDate, TimeUnit.HOURS);
        if (difference > 24L) {
            // Reset next_req_time ts, if modified ts is more than time limit
            setNextRequestTS(null);
            return true;
        }
        Date nextRequestDT = getNextRequestTS();
        // With no usable next-request time, a fetch always runs. Otherwise it runs only when
        // compareTimestamp ranks the stored time below the current time.
        return nextRequestDT == null || PIOCommonUtils.compareTimestamp(nextRequestDT, currentDate) < 0;
    }

    /**
     * Stored in the same pattern that getLastRetrievalTS parses. onSuccess passes the current time
     * and resetMessageCenterFetchContext passes null.
     */
    private void setLastRetrievalTS(String date) {
        mPersistenceManager.putString("modifiedSince", date);
    }

    /**
     * Fetch the last retrieval date time at which message center was fetched
     *
     * @return the date
     */
    Date getLastRetrievalTS() {
        // A missing, empty or unparseable value yields null, and isTimeForFetch passes that
        // straight to getDateInterval.
        String date = mPersistenceManager.getString("modifiedSince");
        PIOLogger.v("PIOMCM gLRTS modifiedSince: " + date);
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return PIOCommonUtils.getDate(date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gLRTS " + e.getMessage());
        }
        return null;
    }

    private void setNextRequestTS(String timeStamp) {
        PIOLogger.v("PIOMCM sNRTS nextRequestTS: " + timeStamp);
        mPersistenceManager.putString("next_req_time", timeStamp);
    }

    /**
     * Parsed with the same pattern as the last retrieval time. saveMessages rewrites a trailing Z
     * to +00:00 before storing, so server values fit this pattern.
     */
    private Date getNextRequestTS() {
        String date = mPersistenceManager.getString("next_req_time");
        PIOLogger.v("PIOMCM gNRTS nextRequestTS: " + date);
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            return PIOCommonUtils.getDate(date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gNRTS " + e.getMessage());
        }
        return null;
    }

    /**
     * Set this to false to disable PIOMessageCenterManager from starting Message Center.
     *
     * @param isEnabled - <b>true</b> to enable the message center; <b>false</b> to disable the message center.
     */
    void setMessageCenterEnabled(boolean isEnabled) {
        // Only a successful write of false triggers a reset, which wipes both fetch timestamps and
        // both tables. Writing true changes nothing else.
        boolean isSet = mPersistenceManager.putBoolean("messageCenterEnabled", isEnabled);
        if (isSet && !isEnabled) {
            resetMessageCenter();
        }
    }

    boolean isMessageCenterEnabled() {
        return mPersistenceManager.getBoolean("messageCenterEnabled");
    }

    private void resetMessageCenter() {
        // The timestamps are cleared along with the tables, so no stale next-request time carries
        // into later fetch checks.
        resetMessageCenterFetchContext();
        PIODBStore.getInstance(mContext).delete("InboxMessage");
        PIODBStore.getInstance(mContext).delete("FormLink");
    }

    /**
     * Also called when saveMessages fails, so a response that was only partly stored leaves no
     * next-request time gating later checks.
     */
    void resetMessageCenterFetchContext() {
        setNextRequestTS(null);
        setLastRetrievalTS(null);
    }

    private void removeExpiredMessages() {
        // Uses expiry_datetime, the local retention limit set by saveMessages, not the server's
        // expiry_ts that the read query checks.
        String deleteExpiredMessagesQuery = "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("InboxMessage", deleteExpiredMessagesQuery);

        String deleteExpiredFormLinksQuery = "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("FormLink", deleteExpiredFormLinksQuery);
    }

    private void removeReadMessages(List<PIOMCMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            String[] msgIds = new String[messages.size()];
            for (int i = 0; i < msgIds.length; i++) {
                msgIds[i] = messages.get(i).getId();
            }
            PIODBStore.getInstance(mContext).delete("InboxMessage", "id", msgIds);
            PIODBStore.getInstance(mContext).delete("FormLink", "messageID", msgIds);
        }
    }

    /**
     * Both timestamps are parsed in one try block, so a bad expiry_ts also leaves sent_ts unset.
     * The message is still added in that case.
     */
    private List<PIOMCMessage> contentValuesToInboxMessage(List<ContentValues> contentsList) {
        List<PIOMCMessage> messagesList = new ArrayList<>();
        for (ContentValues contentValues : contentsList) {
            PIOMCMessage inboxMessage = new PIOMCMessage();
            inboxMessage.setId(contentValues.getAsString("id"));
            inboxMessage.setDeeplinkUrl(contentValues.getAsString("deeplink_url"));
            inboxMessage.setIconUrl(contentValues.getAsString("icon_url"));
            inboxMessage.setMessage(contentValues.getAsString("message"));
            inboxMessage.setSubject(contentValues.getAsString("subject"));
            inboxMessage.setMessageCenterName(contentValues.getAsString("message_center_name"));
            inboxMessage.setRichMessageUrl(contentValues.getAsString("richmessage_url"));

            try {
                String expiryDate = contentValues.getAsString("expiry_ts");
                if (!TextUtils.isEmpty(expiryDate)) {
                    inboxMessage.setExpiryTimestamp(PIOCommonUtils.getDate(expiryDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
                String sentDate = contentValues.getAsString("sent_ts");
                if (!TextUtils.isEmpty(sentDate)) {
                    inboxMessage.setSentTimestamp(PIOCommonUtils.getDate(sentDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            messagesList.add(inboxMessage);
        }
        return messagesList;
    }

    @Override
    public void onSuccess(PIOInternalResponse response) {
        PIOLogger.v("PIOMCM oS response: " + response);
        try {
            new JSONObject(response.getResponse()); // just validating json
            PIOLogger.v("PIOMCM oS Message Inbox messages received successfully");

            // Captured once and used both as the stored last retrieval time and as the base for
            // every row's expiry_datetime, so all rows from one fetch share it.
            String modifiedSinceStr = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            setLastRetrievalTS(modifiedSinceStr);

            saveMessages(response.getResponse(), modifiedSinceStr);
        } catch (JSONException exception) {
            // Not a JSON object: hand the response over as rich content
            notifyRichContentListener(true, response.getResponse(), null);
        }
    }

    /**
     * Inbox fetch failures and rich content failures both arrive here, and both reach the rich
     * content listener as the same error value.
     */
    @Override
    public void onFailure(PIOInternalResponse response) {
        PIOLogger.e("PIOMCM oF Error while getting messages");
        // The server's status text, if present, becomes the failure description. A body that is
        // not a JSON object leaves it null.
        String errorMessage = parseErrorMessageFromResponse(response.getResponse());
        PIOLogger.e("PIOMCM oF Reason: " + errorMessage);

        // Set on the shared constant before notifying, so the listener reads this failure's reason
        // from the constant it receives.
        PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS.setErrorDescription(errorMessage);
        notifyRichContentListener(false, null, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);

    }

    /**
     * For each message, writes one InboxMessage row and one FormLink row keyed by the message id,
     * using insertOrReplace so a refetched message can replace its earlier rows.
     */
    private void saveMessages(String response, String modifiedSinceStr) {
        PIOLogger.v("PIOMCM sM Parse json");
        if (TextUtils.isEmpty(response)) {
            return;
        }
        printToLog(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            String nextReqTime = PIOCommonUtils.optString(jsonObject, "next_req_time");
            // Replace a trailing 'Z' with '+00:00' so the date pattern can parse it
            nextReqTime = !TextUtils.isEmpty(nextReqTime) ? nextReqTime.replaceAll("Z$", "+00:00") : nextReqTime;
            // An absent or empty value makes getNextRequestTS return null, so the next timing
            // check is not held back by a next-request time.
            setNextRequestTS(nextReqTime);

            // A response without a messages array stores no rows but keeps the new timestamps.
            JSONArray array = jsonObject.optJSONArray("messages");
            if (array != null) {
                for (int index = 0; index < array.length(); index++) {
                    JSONObject message = array.optJSONObject(index);
                    String iconUrl = PIOCommonUtils.optString(message, "icon_url");
                    String richMsgUrl = PIOCommonUtils.optString(message, "richmessage_url");
                    String subject = PIOCommonUtils.optString(message, "subject");
                    String deeplinkUrl = PIOCommonUtils.optString(message, "deeplink_url");

                    String richmessage_html = PIOCommonUtils.optString(message, "richmessage_html");
                    String messageId = PIOCommonUtils.optString(message, "id");
                    String msg = PIOCommonUtils.optString(message, "message");
                    String mcName = PIOCommonUtils.optString(message, "message_center_name");
                    String deviceId = PIOCommonUtils.optString(message, "device_id");
                    String userId = PIOCommonUtils.optString(message, "user_id");
                    String formLink = PIOCommonUtils.optString(message, "form_link");
                    String sentDateStr = PIOCommonUtils.optString(message, "sent_ts");
                    sentDateStr = (!TextUtils.isEmpty(sentDateStr)) ? sentDateStr.replaceAll("Z$", "+00:00") : sentDateStr;
                    String expiryDateStr = PIOCommonUtils.optString(message, "expiry_ts");
                    expiryDateStr = (!TextUtils.isEmpty(expiryDateStr)) ? expiryDateStr.replaceAll("Z$", "+00:00") : expiryDateStr;

                    ContentValues contentValues = new ContentValues();
                    contentValues.put("icon_url", iconUrl);
                    contentValues.put("richmessage_url", richMsgUrl);
                    contentValues.put("subject", subject);
                    contentValues.put("expiry_ts", expiryDateStr);
                    contentValues.put("deeplink_url", deeplinkUrl);

                    contentValues.put("richmessage_html", richmessage_html);
                    contentValues.put("id", messageId);
                    contentValues.put("sent_ts", sentDateStr);
                    contentValues.put("message", msg);
                    contentValues.put("message_center_name", mcName);
                    contentValues.put("device_id", deviceId);
                    contentValues.put("user_id", userId);
                    // Sets local retention to 15 days after this fetch for the message and 30 days
                    // for its form link. removeExpiredMessages deletes rows past these limits.
                    contentValues.put("expiry_datetime", computeExpiryDate(modifiedSinceStr, 15));
                    contentValues.put("fetch_datetime", modifiedSinceStr);
                    PIODBStore.getInstance(mContext).insertOrReplace("InboxMessage", contentValues);

                    /* Update formlink table */
                    ContentValues formLinkValues = new ContentValues();
                    // Written even when the message has no form link. In that case
                    // fetchRichContentForMessage finds the row but sends nothing.
                    formLinkValues.put("messageID", messageId);
                    formLinkValues.put("form_link", formLink);
                    formLinkValues.put("expiry_datetime", computeExpiryDate(modifiedSinceStr, 30));
                    PIODBStore.getInstance(mContext).insertOrReplace("FormLink", formLinkValues);
                }
            }
        } catch (JSONException | SQLiteException e) { // json and sql exception
            // Rows written before the error remain. The timestamps are cleared so this response's
            // next-request time does not gate later checks.
            PIOLogger.e("PIOMCM sM " + e.getMessage());
            resetMessageCenterFetchContext();
        }
    }

    /**
     * Example: a base of midnight on day 1 plus 15 gives midnight on day 16, in the same pattern.
     * If the base cannot be parsed, the error is only printed and the calendar keeps the current
     * time from getInstance, so the result is now plus dayToAdd.
     */
    private String computeExpiryDate(String modifiedSinceStr, int dayToAdd) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(PIOCommonUtils.getDate(modifiedSinceStr, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.add(Calendar.DAY_OF_MONTH, dayToAdd);
        return PIOCommonUtils.getDateAsString(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    private void retryFetchMessages() {
        if (mRetryCount.get() <= 5) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    long waitSeconds = PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet());
                    PIOLogger.v("PIOMCM rFM waiting " + waitSeconds + "...");
                }
            }).start();
        }
    }

    /**
     * Parse the status reason from the server response, if the response is in the expected format.
     *
     * @param response - response from the server
     * @return - returns the response reason if available, null otherwise
     */
    private String parseErrorMessageFromResponse(String response) {
        // Any parse failure, including a body that is not JSON, leaves the status null instead of
        // throwing.
        String status = null;
        if (!TextUtils.isEmpty(response)) {
            printToLog(response);
            try {
                JSONObject jResponse = new JSONObject(response);
                status = PIOCommonUtils.optString(jResponse, "status");
            } catch (Exception e) {
                // ignore
            }
        }
        return status;
    }

    /**
     * If no listener is set, the result is dropped. The message center name argument is always
     * null here.
     */
    private void notifyRichContentListener(boolean isSuccess, String successResult, PIOMCMessageError errorMessage) {
        if (mRichContentListener != null) {
            if (isSuccess) {
                mRichContentListener.onSuccess(null, successResult);
            } else {
                mRichContentListener.onFailure(null, errorMessage);
            }
        }

    }

    /**
     * Example: a 2500-character response is logged as chunks of 1000, 1000 and 500. The index
     * moves forward inside the substring call, after its start argument has been read.
     */
    private void printToLog(String response) {
        if (!TextUtils.isEmpty(response)) {
            int index = 0, maxLength = 1000;
            while (index < response.length()) {
                // Log in chunks of at most maxLength characters
                PIOLogger.v(response.substring(index, Math.min(response.length(), index += maxLength)));
            }
        }
    }

    @Override
    public void onEventTracked(PIOEvent eventData) {
        PIOLogger.v("PIOMCM oET " + eventData);
        // Nothing is fetched until configuration is done.
        if (!PIOConfigurationManager.INSTANCE.isConfigured()) {
            return;
        }
        if (eventData != null) {
            // Only these three app-open events trigger fetchMessages, which still applies the
            // enabled flag and the timing gate.
            switch (eventData.getEventName()) {
                case "$ExplicitAppOpen":
                case "$PushAppOpen":
                case "$DeepLinkAppOpen":
                    fetchMessages();
                    break;
            }
        }
    }
}
