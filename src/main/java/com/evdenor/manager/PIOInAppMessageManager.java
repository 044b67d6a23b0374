package com.evdenor.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdenor.manager.iam.EvdeNorEventAction;

import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that reacts to app-open events by fetching the in-app message list, then fetches each
 * message's formlink and stores the result as an event action. It listens to both request
 * managers: the one-argument callbacks handle the list fetch, and the overloads taking an event
 * type handle formlink fetches.
 */
class PIOInAppMessageManager implements PIOEventManager.PIOEventListener, PIOFormLinkCompletionListener, PIORequestCompletionListener {

    private static PIOInAppMessageManager INSTANCE = null;

    private PIOInAppMessageRequestManager mInAppMessageRequestManager;
    private PIOFormLinkContentRequestManager mFormLinkContentRequestManager;

    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;

    /**
     * Bound to the main looper, so retries posted by RetryFetchTask run on the main thread
     * whatever thread scheduled them. It is package-private for that task.
     */
    Handler mThreadHandler;
    /**
     * Incremented by RetryFetchTask before each wait; retryFetch stops scheduling once it is above
     * 5.
     */
    AtomicInteger mRetryCount;

    private AtomicInteger mFormLinkRetryCount;

    /**
     * Constructor is private as *We* are going to create an instance of this class for internal
     * use.
     *
     * @param context - Context of calling component/application
     */
    private PIOInAppMessageManager(final Context context) {

        mContext = context;

        mPersistenceManager = new EvdeNorPersistenceManager(mContext);

        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);

        mFormLinkRetryCount = new AtomicInteger();
        mFormLinkRetryCount.set(0);

        mThreadHandler = new Handler(Looper.getMainLooper());

        // get the request manager reference
        mInAppMessageRequestManager = new PIOInAppMessageRequestManager();
        mInAppMessageRequestManager.init(mContext);
        mInAppMessageRequestManager.registerCompletionListener(PIOInAppMessageManager.this);

        // get the formlink request manager reference
        mFormLinkContentRequestManager = new PIOFormLinkContentRequestManager();
        mFormLinkContentRequestManager.init(mContext);
        mFormLinkContentRequestManager.registerCompletionListener(PIOInAppMessageManager.this);

        // Register for incoming events
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    /**
     * Returns the singleton instance of this manager, creating it on first use.
     *
     * @param context - Context of calling component/application.
     * @return PIOInAppMessageManager singleton instance
     */
    public static PIOInAppMessageManager getInstance(final Context context) {
        // Later calls ignore their context and return the instance built with the first one.
        if (INSTANCE == null) {
            INSTANCE = new PIOInAppMessageManager(context);
        }
        return INSTANCE;
    }

    /**
     * Get the next request Timestamp from persistence.
     *
     * @return next request Timestamp from persistence.
     */
    private Date getNextRequestTime() {
        String nextRequestTime = mPersistenceManager.getString(
                "iam_next_req_time");
        PIOLogger.v("PIOIAM gNRTS nextRequestTime: " + nextRequestTime);
        Date nextRequestTimeDate = null;
        // A missing or empty value gives null, which isTimeForIAMFetch treats as due now.
        if (!TextUtils.isEmpty(nextRequestTime)) {

            // Parse iso date string to Date object
            try {
                // Stored values carry an offset such as "+00:00", and parseIAMMessages rewrites a
                // trailing "Z" to match. A parse failure is logged and also yields null.
                nextRequestTimeDate = PIOCommonUtils.getDate(nextRequestTime,
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.d("PIOIAM gNRTS " + e.getMessage());
            }

        }
        return nextRequestTimeDate;
    }

    /**
     * Set the next request Timestamp in persistence.
     *
     * @param nextRequestTime - next request Timestamp
     */
    final void setNextRequestTime(final String nextRequestTime) {
        // Callers pass null to drop the server-requested delay, so the next check is not held back
        // by it.
        mPersistenceManager.putString("iam_next_req_time",
                nextRequestTime);
    }

    /**
     * Get the modified since Timestamp for IAM fetch from persistence.
     *
     * @return modified since Timestamp for IAM fetch from persistence.
     */
    Date getModifiedSince() {
        // Holds the device time of the last valid list response, written in onSuccess. It bounds
        // how long the server's next_req_time is honoured.
        String modifiedSince = mPersistenceManager.
                getString("iam_modifiedSince");
        PIOLogger.v("PIOIAMM gMS modifiedSince: " + modifiedSince);
        Date mSinceDate = null;

        if (!TextUtils.isEmpty(modifiedSince)) {
            try {
                // Parse iso date string to Date object
                mSinceDate = PIOCommonUtils.getDate(modifiedSince,
                        "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            } catch (ParseException e) {
                PIOLogger.d("PIOIAMM gMS " + e.getMessage());
            }
        }
        return mSinceDate;
    }

    /**
     * Set the modified since Timestamp for IAM Fetch in persistence.
     *
     * @param modifiedSinceStamp - modified since Timestamp for IAM Fetch
     */
    private void setModifiedSince(final String modifiedSinceStamp) {
        mPersistenceManager.putString("iam_modifiedSince",
                modifiedSinceStamp);
    }

    /**
     * Disabling also clears both timestamps, so nothing from the old schedule carries over when
     * fetching is turned back on.
     */
    void setInAppMessageFetchEnabled(final boolean bIAMFeatch) {

        PIOLogger.i("PIOIAMM sIAMFE : IAMFetchEnable flag :"+bIAMFeatch);
        mPersistenceManager.putBoolean("inAppFetchEnabled", bIAMFeatch);

        if(!bIAMFeatch){
            resetIAMDetailsWhenDisabled();
        }
    }

    /* determine if fetch is enabled or not from persistence */
    private boolean getInAppMessageFetchEnabled() {
        // Defaults to true, so fetching stays on until it is explicitly disabled.
        return mPersistenceManager.getBoolean("inAppFetchEnabled", true);

    }

    /* Calculate the difference between NextRequestTime and Modified Since DateTime */
    private boolean isTimeForIAMFetch() {
        // A fetch is due when more than 24 hours have passed since the last valid list response,
        // whatever next_req_time says. Otherwise it is due only when next_req_time is absent or
        // before now. Example: a last response 25 hours ago with next_req_time 10 hours ahead
        // gives a fetch; 20 hours ago with the same next_req_time does not.
        Date modifiedSince = getModifiedSince();
        Date currentDate = new Date();
        PIOLogger.v("PIOIAMM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDate);
        PIOLogger.v("PIOIAMM iTFF nextRequestTS: " + getNextRequestTime() + " | currentDT: " + currentDate);
        boolean isTimeForFetch;
        //check NextReqestTS and ModifiedSince difference.
        long different = PIOCommonUtils.getDateInterval(modifiedSince, currentDate, TimeUnit.HOURS);

        // Strictly greater, so an interval of exactly 24 does not pass.
        if (different > 24) {
            // Clearing the stored delay here keeps a stale server value from blocking later
            // checks.
            setNextRequestTime(null);
            isTimeForFetch = true;
        } else {
            // compare nextRequestTS with current date time.
            Date nextRequestTS = getNextRequestTime();
            isTimeForFetch = (nextRequestTS == null || PIOCommonUtils.compareTimestamp(nextRequestTS, currentDate) < 0);
        }

        return isTimeForFetch;
    }

    /* reset next request and modifiedSince date in persistence */
    private void resetIAMDetailsWhenDisabled(){

        // reset the IAM context.
        resetIAMContext();

    }

    /* delete the next request of modifiedSince property in persistence */
    private void resetIAMContext(){
        setNextRequestTime(null);
        setModifiedSince(null);
    }

    /**
     * Purge IAM Messages by their IAM Expiry Timestamp
     */
    private void purgeExpiredInAppMessages() {
        PIOLogger.i("PIOIAMM pEIAM Purging any expired messages ::");
        // Runs on every enabled attempt, even when the schedule then skips the fetch.
        EvdeNorLocalEventProcessor.getInstance(mContext).removeAllExpiredEvents();
    }

    /**
     * Fetch IAM Messages if fetching is enabled and it is time for a fetch.
     */
    void fetchInAppMessages() {

        boolean isInAppFetchDone=false;
        // When fetching is disabled, nothing is purged or fetched.
        if (getInAppMessageFetchEnabled()) {
            purgeExpiredInAppMessages();
            // Check the time for fetch
            if (!isTimeForIAMFetch()) {
                PIOLogger.d("PIOIAMM fIAM Skipping fetch...");
                return;
            }else{
                isInAppFetchDone=true;
            }

        } else {
            PIOLogger.i("PIOIAMM fIAM In App Msgs fetch is disabled");
        }

        if(isInAppFetchDone) {
            PIOLogger.v("PIOIAMM fIAM fetching messages ");
            // The request manager drops this call if a list request is still in flight.
            mInAppMessageRequestManager.fetchInAppMessages();
        }
    }

    /* Handle InApp message fetch response*/
    @Override
    public void onSuccess(PIOInternalResponse response) {

        // A null response changes neither timestamp, so the schedule stays as it was.
        if (response != null) {
            PIOLogger.d("PIOIAMM oS JsonResponse for IAM Fetch :: " + response.getResponse());

            try {
                // Parsed only to check the body; invalid JSON skips both the timestamp update and
                // message saving.
                new JSONObject(response.getResponse());

                // store the modified since date
                String modifiedSince = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                // This is the device's current time, not a server value, so the 24-hour ceiling
                // counts from when this response arrived.
                setModifiedSince(modifiedSince);

                // store the IAM messages
                saveIAMMessages(response.getResponse());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a 429 status schedules a retry; other failures wait for the next app-open event.
     */
    @Override
    public void onFailure(PIOInternalResponse response) {
        PIOLogger.e("PIOIAMM oF Error while getting messages");
        PIOLogger.e("PIOIAMM oF Reason: "+response.getResponse());
        // Too many requests
        if (response.getResponseCode() == 429) {
            // With no formlink URL or event type, the retry refetches only the message list.
            retryFetch(null, null);
        }
    }

    /**
     * The count is checked here but incremented later in RetryFetchTask. With one retry at a time,
     * starts are allowed at counts 0 through 5, which is six retries.
     */
    private void retryFetch(final String formLinkUrl, final String eventType) {
        final int RE_XMT_THRESHOLD = 5;
        if (mRetryCount.get() <= RE_XMT_THRESHOLD) {
            // This thread only computes the wait and posts the real work to mThreadHandler.
            Thread mRetryTask = new Thread(new RetryFetchTask(this, formLinkUrl, eventType));
            mRetryTask.start();
        }
    }

    private void saveIAMMessages(String jsonString) {

        List<PIOInAppMessage> mPioInAppMessages = new ArrayList<>();
        if (jsonString != null) {

            // Parsing also stores next_req_time from the response.
            List<PIOInAppMessage> responseList = parseIAMMessages(jsonString);

            // request the "$ExplicitAppOpen" messages first
            for (PIOInAppMessage msg : responseList) {
                if (msg.getIamEventType().equals("$ExplicitAppOpen")) {
                    requestForFormlinkFetch(msg);
                }
            }

            for (PIOInAppMessage msg : responseList) {
                requestForFormlinkFetch(msg);
            }
        }
    }

    private List<PIOInAppMessage> sortList(List<PIOInAppMessage> mPioInAppMessages) {

        for (int i = 0; i < mPioInAppMessages.size(); i++) {
            PIOInAppMessage msg = mPioInAppMessages.get(i);
            if (msg.getIamEventType().equals("$ExplicitAppOpen")) {

                Collections.swap(mPioInAppMessages,
                        mPioInAppMessages.indexOf(mPioInAppMessages.get(i)),
                        0);
                break;
            }
        }
        return mPioInAppMessages;
    }

    /**
     * Requests formlink fetch for given IAM Messages.
     *
     * @param inAppMessages - mPioInAppMessages for which the formlink has to be fetched.
     */
    private void requestForFormlinkFetch(PIOInAppMessage inAppMessages) {

        // fetch the formlink from action uri
        String formLink = parseFormLinkUrlFromActionUri(inAppMessages.getIamActionUri());
        // Messages whose action URI has no "url" parameter are skipped. The details are stored
        // before the fetch so the formlink callback can find them by event type.
        if (!TextUtils.isEmpty(formLink)) {
            PIOLogger.d("FormLink :: " + formLink);
            // store the iam message to persistence
            storeTempIAM(inAppMessages);
            // Fetch call for formlink based on local events
            fetchFormLinkForIAM(formLink, inAppMessages.getIamEventType());
        }
    }


    /* parse and create mPioInAppMessages based on the IAM Fetch response */
    private List<PIOInAppMessage> parseIAMMessages(String jsonStr) {
        // Returns an empty list for empty input. On a JSONException, the messages parsed before it
        // are kept and returned.
        PIOLogger.v("PIOIAMM sM parseIAMMessages");

        List<PIOInAppMessage> mPioInAppMessages = new ArrayList<>();

        if (!TextUtils.isEmpty(jsonStr)) {

            PIOCommonUtils.printToLog(jsonStr);

            try {
                JSONObject respJson = new JSONObject(jsonStr);

                // parse the next request time
                String nextRequestTime = PIOCommonUtils.optString(respJson, "next_req_time");
                if (!TextUtils.isEmpty(nextRequestTime)) {
                    // "Z$" is a regex anchored at the end, so only a trailing Z changes:
                    // "12:00:00Z" becomes "12:00:00+00:00", matching the ZZZZZ pattern used when
                    // reading it back.
                    nextRequestTime = nextRequestTime.replaceAll("Z$", "+00:00");
                }

                // Written even when absent or empty, replacing the earlier value.
                setNextRequestTime(nextRequestTime);

                //parse the mPioInAppMessages Array
                JSONArray arrPushEventActions =
                        respJson.optJSONArray("event_actions");

                if (arrPushEventActions != null) {

                    // Iterate through the events.
                    for (int i = 0; i < arrPushEventActions.length(); i++) {

                        JSONObject eventAction = arrPushEventActions.optJSONObject(i);

                        // Engagement ID
                        String engagementId =
                                PIOCommonUtils.optString(eventAction,
                                        "ei");

                        JSONObject pushEventAction =
                                eventAction.optJSONObject(
                                        "p_event_action");

                        // Event Type
                        String eventType =
                                PIOCommonUtils.optString(pushEventAction,
                                        "event_type");

                        // event start time
                        String eventStartTime =
                                PIOCommonUtils.optString(pushEventAction,
                                        "start_ts");
                        if (!TextUtils.isEmpty(eventStartTime)) {
                            eventStartTime = eventStartTime.replaceAll("Z$", "+00:00");
                        }

                        // event expiry time
                        String eventExpTime =
                                PIOCommonUtils.optString(pushEventAction,
                                        "expiry_ts");
                        if (!TextUtils.isEmpty(eventExpTime)) {
                            eventExpTime = eventExpTime.replaceAll("Z$", "+00:00");
                        }

                        // event action URL
                        String actions =
                                PIOCommonUtils.optString(pushEventAction,
                                        "action_uri");

                        // Process any workarounds for actionUri
                        actions = processActionUriScheme(actions);

                        // Create a message and add it to the list
                        PIOInAppMessage event = new PIOInAppMessage();
                        event.setEngagementID(engagementId);
                        event.setIamStartTS(eventStartTime);
                        event.setIamExpiryTS(eventExpTime);
                        // processActionUriScheme returns its input on any exception, so a missing
                        // action_uri stays null here and the message gets no action URI.
                        if (actions != null) {
                            event.setIamActionUri(Uri.parse(actions));
                        }
                        event.setIamEventType(eventType);

                        mPioInAppMessages.add(event);
                    }
                }
            } catch (JSONException e) {
                PIOLogger.d("PIOMCM sM " + e.getMessage());
            }
        }
        return mPioInAppMessages;
    }

    /* store mPioInAppMessages with eventName as KEY temporarily */
    private void storeTempIAM(PIOInAppMessage inAppMessages) {

        // Keyed by event type, so a later message with the same type replaces an earlier one's
        // entry. Each value carries a prefix because the set is unordered; onSuccess tells the
        // fields apart by these prefixes, and none is a prefix of another.
        if (inAppMessages != null) {

            String key = inAppMessages.getIamEventType();
            // Store the values with a prefix identifying each field
            Set<String> values = new HashSet<>();

            // String concatenation turns a null field into text, e.g. "_starttsnull".
            values.add("_startts" + inAppMessages.getIamStartTS());
            values.add("_endts" + inAppMessages.getIamExpiryTS());
            values.add("_actionuri" + inAppMessages.getIamActionUri());

            mPersistenceManager.putStringSet(key, values);
        }
    }

    /* parse the formlink URL from the "url" parameter of the actionUri */
    private String parseFormLinkUrlFromActionUri(Uri actionUri) {
        // Value of the "url" parameter of the action URI, as found by findKVPairInUri.
        String formLink = PIOCommonUtils.findKVPairInUri(actionUri, "url", mContext);
        PIOLogger.d("PIOIAMM pFLUFAU : " + formLink);
        return formLink;
    }

    /* Request the formlink content for the given event type */
    final void fetchFormLinkForIAM(String formLinkUrl, String eventType) {
        // Package-private so RetryFetchDelayedTask can call it. An empty URL is ignored.
        PIOLogger.i("PIOIAMM fFLIAM formLinkUrl :"+formLinkUrl);
        // Trigger formlink fetch only for a non-empty url
        if (!TextUtils.isEmpty(formLinkUrl)) {
            mFormLinkContentRequestManager.fetchContentForFormLinkURL(formLinkUrl, eventType);
        }
    }

    /**
     * Formlink callback. The content is matched to the details stored by storeTempIAM under the
     * same event type; if none are stored, the content is dropped.
     */
    @Override
    public void onSuccess(final PIOInternalResponse response, String eventType) {

        PIOLogger.d("PIOIAMM oS FormlinkResp ::"+response.getResponse() + "EventType ::" +eventType);
        EvdeNorEventAction pushEventAction = new EvdeNorEventAction();

        if (response != null && eventType != null) {

            Set<String> iamDetailsSet = mPersistenceManager.getStringSet(eventType);

            if(iamDetailsSet != null && iamDetailsSet.size() > 0) {

                List<String> iamDetailsList = new ArrayList<>(iamDetailsSet);

                if (iamDetailsList.size() > 0) {
                    for (String eventActionKV : iamDetailsList) {

                        PIOLogger.v("PIOIAMM oS eventActionDetail: " + eventActionKV);

                        if (eventActionKV.startsWith("_startts")) {
                            pushEventAction.setStartTS(eventActionKV.replace(
                                    "_startts", ""));

                        } else if (eventActionKV.startsWith("_endts")) {
                            pushEventAction.setExpiryTS(eventActionKV.replace(
                                    "_endts", ""));

                        } else if (eventActionKV.startsWith("_actionuri")) {
                            String actionUri = eventActionKV.replace(
                                    "_actionuri", "");
                            int urlIndex = actionUri.indexOf("url");
                            actionUri = actionUri.substring(0, urlIndex);

                            try {
                                actionUri = actionUri + "html=" +
                                        URLEncoder.encode(response.getResponse(),
                                                "UTF-8");
                            } catch (Exception e) {
                                // If encoding fails, the cut URI is kept without an html
                                // parameter.
                                PIOLogger.v("PIOIAMM oS Exception: " + e.getMessage());
                            }

                            PIOLogger.v("PIOIAMM oS action uri: " + actionUri);

                            pushEventAction.setActionUri(actionUri);
                        }
                    }
                }

                // Removed before validation, so each stored entry is consumed once, whether or not
                // it ends up stored as an event.
                mPersistenceManager.remove(eventType);

                pushEventAction.setEventType(eventType);

                validateAndStoreEvent(pushEventAction);

                // Tracking does not depend on validateAndStoreEvent having stored the action.
                trackInAppMessage(pushEventAction);
            }
        }
    }

    @Override
    public void onFailure(PIOInternalResponse response, String eventType) {
        PIOLogger.d("Error occurred while fetching formlink for eventType :: " +eventType +
                    ": Error reason :: " + response.getResponse());
    }

    /* Check and validate if the EA needs to be stored based on priority and
     * other overlap conditions and store it or ignore it from processing.
     */
    private void validateAndStoreEvent(EvdeNorEventAction pushEventAction) {
        // Stores only actions with a non-empty URI that isValidActionUrl accepts.
        // checkEventOverlap picks which action to keep, and a null result stores nothing.
        PIOLogger.v("PIOIAMM sE");

        // Local Event Processor.
        EvdeNorLocalEventProcessor eventProcessor = EvdeNorLocalEventProcessor.getInstance(mContext);

        String actionUri = pushEventAction.getActionUri();
        // Proceed only if validated
        if (!TextUtils.isEmpty(actionUri) &&
                PIOCommonUtils.isValidActionUrl(mContext, Uri.parse(actionUri))) {

            // check for any EA overlap and get the EA which needs to be stored.
            EvdeNorEventAction finalEA = eventProcessor.checkEventOverlap(pushEventAction);

            // store the EA if it is not null.
            if (finalEA != null) {
                eventProcessor.storeEventData(finalEA);
            }
        }
    }

    /* Track IAM Message only for the "$ExplicitAppOpen" event while the app is open */
    private void trackInAppMessage(EvdeNorEventAction pushEventAction) {

        // Only $ExplicitAppOpen actions are tracked, and only while the app status is OPEN.
        if (pushEventAction.getEventType().
                equals("$ExplicitAppOpen")) {

            if (PIOAppLifecycleManager.INSTANCE.getCurrentAppStatus()
                    .equals(PIOAppLifecycleManager.AppStatus.OPEN)) {
                PIOLogger.v("PIOIAMM tIAM Tracking IAM: " + pushEventAction.getEventType() +
                        ", " + pushEventAction.getActionUri());
                EvdeNorManager.getInstance(mContext)
                        .trackEvent("$ExplicitAppOpen");
            }
        }
    }

    /**
     * Rewrites the scheme to "pio-" plus the app id derived from the scheme's app id. This happens
     * only when that id contains "_" and yields a non-empty app id; otherwise the scheme is kept.
     * Any exception, including one from a null input, returns the input unchanged.
     */
    private String processActionUriScheme(String actionUri) {

        try {
            Uri uri = Uri.parse(actionUri);
            String scheme = uri.getScheme();
            String schemeAppId = PIOCommonUtils.getSchemeAppId(scheme);
            if (!TextUtils.isEmpty(schemeAppId) && schemeAppId.contains("_")) {
                String appId = PIOCommonUtils.getAppIdFromApiKey(schemeAppId);
                if (!TextUtils.isEmpty(appId)) {
                    scheme = "pio-" + appId;
                }
            }
            // buildUpon keeps the rest of the parsed URI and swaps only the scheme.
            return uri.buildUpon().scheme(scheme).build().toString();

        } catch (Exception e) {
            PIOLogger.v("PIOIAMM pAUS Invalid uri: " + e.getMessage());
        }

        return actionUri;
    }

    /**
     * Fetch attempts are triggered only by the three app-open events, and only once configuration
     * is done; every other event is ignored.
     */
    @Override
    public void onEventTracked(PIOEvent event) {

        PIOLogger.v("PIOIAMM oET " + event);

        // attempt an IAM fetch on application open and also on any explicit events.
        if (PIOConfigurationManager.INSTANCE.isConfigured() && event != null) {
            switch (event.getEventName()) {

                case "$PushAppOpen":       // Handle push app open event.
                case "$ExplicitAppOpen":   // Handle explicit event.
                case "$DeepLinkAppOpen":   // Handle Deeplink event
                    fetchInAppMessages();
                    break;
                default:
                    break;
            }
        }
    }
}
