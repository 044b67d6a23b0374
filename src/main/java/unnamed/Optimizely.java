/*
 * Runs a process-wide singleton that starts a session from an API token, picks normal, edit or
 * preview mode, and owns the managers for experiments, variables, event tracking and data file
 * syncing. The static entry points reach the object through getInstance, which creates it lazily.
 * startInternal checks the token, builds the HTTP client and services, and reads the mode flags
 * synchronously. It then either wires editor handlers onto a socket in edit mode, or loads preview
 * data and downloads the data file, finishing in finishStart. Tracked events are stored and later
 * flushed by sendPendingEvents, while a main-thread handler schedules a delayed data file
 * download. State moves from NOT_STARTED through STARTING to STARTED or STOPPED, and while it is
 * not NOT_STARTED a further start call returns without doing anything.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.optimizely.JSON.OptimizelyExperiment;
import com.optimizely.JSON.OptimizelyGoal;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

// Optimizely API for Android
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess", "unused"})
public class Optimizely {

    // Created lazily by getInstance; the static methods read and change session state through this
    // one object.
    static Optimizely instance;

    // Flushes queued events. Time-series events and the data file syncer are dispatched in every
    // mode, but ordinary events only in normal mode. Nothing happens until the state is STARTING
    // or STARTED.
    public static void sendPendingEvents() {
        Optimizely optimizely = Optimizely.getInstance();
        if (!optimizely.isStarted()) {
            return;
        }

        if (optimizely.timeSeriesEventsTracker != null) {
            TimeSeriesEventsManager timeSeriesTracker = optimizely.timeSeriesEventsTracker;
            Result timeSeriesResult = new Result();
            timeSeriesTracker.eventDispatcher.fetchEvents("optimizely_time_series_events")
                    .addHandler(new TimeSeriesEventsManager.ResultDispatchHandler(timeSeriesTracker, timeSeriesResult));
        }

        if (optimizely.dataFileSyncer != null) {
            optimizely.dataFileSyncer.dispatch();
        }

        // In edit or preview mode this returns before any stored ordinary events are sent.
        if (Optimizely.getMode() != Mode.NORMAL || optimizely.eventsTracker == null) {
            return;
        }

        EventsManager eventsTracker = optimizely.eventsTracker;
        Result eventsResult = new Result();
        // A dispatch is already running, so report completion right away
        if (eventsTracker.activeDispatch != null) {
            eventsResult.complete(true, null);
            return;
        }
        // Fetches the rows stored under optimizely_events and hands them, with eventsResult, to
        // the events dispatch handler.
        eventsTracker.eventDispatcher.fetchEvents("optimizely_events")
                .addHandler(new EventsManager.ResultDispatchHandler(eventsTracker, eventsResult));
    }

    // Modes
    Mode mode = Mode.NORMAL;
    // Before any start this reports the default NORMAL, since the mode is only changed by
    // ModeFlagsLoader, startPreviewMode and the socket error paths.
    public static Mode getMode() {
        return Optimizely.getInstance().mode;
    }

    // Session State
    SessionState state = SessionState.NOT_STARTED;
    // Reports NOT_STARTED until startInternal runs.
    public static SessionState getState() {
        return Optimizely.getInstance().state;
    }

    // Synchronized so two threads calling at the same moment cannot each create an object; every
    // later call returns the cached instance.
    private static synchronized Optimizely getInstance() {
        if (Optimizely.instance != null) {
            return Optimizely.instance;
        }

        Optimizely optimizely = new Optimizely();
        Optimizely.instance = optimizely;
        return optimizely;
    }

    private Optimizely() {
    }

    // These managers are built together with the singleton, so they exist before startInternal.
    // The service fields further down are only assigned during start and stay null until then,
    // which is why several methods check them for null.
    public ExperimentManager experimentManager = new ExperimentManager(this, new ExperimentCache(this));
    public VariationManager variationManager = new VariationManager(this);
    public VariableManager variableManager = new VariableManager(this);
    public EventManager eventManager = new EventManager(this);
    public DecisionTracker logger = new DecisionTracker(this);
    public AnalyticsManager analyticsManager = new AnalyticsManager(this);
    // Only assigned by startPreviewMode; every logging method checks it for null first.
    public PreviewLogger previewLogger;

    // The listener is attached before starting so it is already in place while startInternal runs.
    // The boolean from startInternal is dropped, so callers learn about a failed start only
    // through the logs and getState.
    public static void startWithToken(String token, Application application, DataFileListener
            dataFileListener) {
        Optimizely.setDataFileListener(dataFileListener);
        Optimizely.getInstance().startInternal(token, application);
    }

    public static void setVerboseLogging(boolean verbose) {
        Optimizely.getInstance().verboseLogging = verbose;
    }

    // When false, logWithLevel prints nothing unless the mode is PREVIEW; startPreviewMode forces
    // it to true.
    boolean verboseLogging;

    // Builds a new map on each call from the experiment manager's experiments, keeping only
    // decisions that are active and whose data state is not the disabled marker. Null entries are
    // skipped, and the map is empty when no manager exists.
    public static Map<String, Decision> getActiveExperiments() {
        ExperimentManager experimentManager = Optimizely.getInstance().experimentManager;
        Map<String, Decision> decisionMap = new HashMap<>();
        if (experimentManager == null) {
            return decisionMap;
        }

        Map<String, OptimizelyExperiment> experiments = experimentManager.experiments;
        Iterator<String> experimentIterator = experiments.keySet().iterator();

        while (experimentIterator.hasNext()) {
            String experimentId = experimentIterator.next();
            OptimizelyExperiment experiment = experiments.get(experimentId);
            if (experiment != null) {
                Decision decision = DecisionTracker.createDecision(experimentManager, experiment);
                if (decision.active && !decision.dataState.equals("optimizelyExperimentDataStateDisabled")) {
                    decisionMap.put(experimentId, decision);
                }
            }
        }

        return decisionMap;
    }

    public static Variable<String> getStringVariable(String key, String defaultValue) {
        return Optimizely.getInstance().variableManager.getVariable(key, defaultValue, String.class);
    }

    // A null default becomes false, so the variable lookup always receives a non-null Boolean
    // fallback.
    public static Variable<Boolean> getBooleanVariable(String key, Boolean defaultValue) {
        boolean booleanValue = defaultValue != null ? defaultValue : false;
        return Optimizely.getInstance().variableManager.getVariable(key, booleanValue, Boolean.class);
    }

    // Echoes the event to the editor socket when in edit mode, then, once the session is started,
    // looks for a custom-event goal with the same description. Edit mode only logs it, a goal with
    // an id gets a conversion stored under optimizely_events, and anything else is logged as
    // untracked. When that step completes, the handler below triggers sendPendingEvents outside
    // test environments.
    public static void trackEvent(final String customEventDescription) {
        // Null descriptions are ignored completely, before the singleton is even looked up.
        if (customEventDescription == null) {
            return;
        }
        final Optimizely optimizely = Optimizely.getInstance();

        // The editor receives the event even if startup has not finished; sendMessage logs and
        // returns false when no socket exists.
        if (optimizely.isEditMode()) {
            final JsonMap eventMessage = new JsonMap();
            eventMessage.put("action", "trackEvent");
            eventMessage.put("description", customEventDescription);
            optimizely.sendMessage(eventMessage);
        }

        // Before start, or while the events manager is still null, nothing is stored and the
        // completion handler is never attached.
        if (!optimizely.isStarted() || optimizely.eventsTracker == null) {
            optimizely.logWithLevel(true, LOG_TAG,"Warning! Optimizely.trackEvent called before" +
                    "Optimizely.startOptimizely. This event will not be tracked.");
            return;
        }

        EventsManager eventsTracker = optimizely.eventsTracker;
        Result trackResult;
        if (customEventDescription != null) {
            OptimizelyGoal goal = eventsTracker.findGoal(customEventDescription, GoalType.CUSTOM_EVENT);
            // Edit mode logs the event and stores no conversion.
            if (Optimizely.getInstance().mode == Mode.EDIT) {
                eventsTracker.optimizely.logInfo("OptimizelyEventsManager",
                        "Custom event triggered with description %1$s", customEventDescription);
                trackResult = Result.COMPLETED;
            } else if (goal != null && goal.getId() != null) {
                // The goal id is written as a decimal string, so goal id 42 is stored as the text
                // 42.
                ConversionEvent conversion = new ConversionEvent(eventsTracker.optimizely,
                        Long.toString(goal.getId().longValue()), customEventDescription);
                eventsTracker.optimizely.logInfo("OptimizelyEventsManager",
                        "Custom event conversion with description %1$s", customEventDescription);
                DecisionTracker decisionTracker = eventsTracker.optimizely.logger;
                String.format("Custom Event: %s", customEventDescription);
                conversion.toJson();
                decisionTracker.onEventTracked();
                // The handler added below runs when this Result from storeEvent completes.
                trackResult = eventsTracker.eventDispatcher.storeEvent(conversion.toJsonString(), "optimizely_events");
            } else {
                eventsTracker.optimizely.logDebug("OptimizelyEventsManager",
                        "Warning: a custom event has been fired (%1$s) but is not attached to any experiments. In order to track this event, make sure that there is an experiment that will track it as a goal.",
                        customEventDescription);
                // Events that match no goal finish at once with the shared Result.COMPLETED.
                trackResult = Result.COMPLETED;
            }
        } else {
            trackResult = Result.COMPLETED;
        }

        // Event track response handler.
        trackResult.addHandler(new ResultHandler() {
            @Override
            public final void onComplete(boolean success, Object result) {
                // Skip dispatching in test environments.
                if (!DeviceInfo.isTestEnvironment(optimizely.context)) {
                    Optimizely.sendPendingEvents();
                }
            }
        });
    }

    // Stores the listener on the decision tracker held in logger, which exists from construction,
    // so this works before start.
    public static void setDataFileListener(DataFileListener dataFileListener) {
        Optimizely.getInstance().logger.setListener(dataFileListener);
    }


    // Socket tools


    public final boolean sendMessageMap(Map<String, Object> message) {
        // Returns false when there is no socket or when sending throws NullPointerException. An
        // IllegalStateException is read as a closed socket: the mode falls back to NORMAL and the
        // session is stopped.
        if (socketClient == null) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
            return false;
        }

        try {
            socketClient.send(message);
        } catch (NullPointerException e) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
            return false;
        } catch (IllegalStateException e) {
            logWithLevel(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");

            // Set back to normal mode if we've lost the connection
            mode = Mode.NORMAL;
            stop();
        }

        return true;
    }

    // Applies the same checks and fallbacks as sendMessageMap, but for a JsonMap message;
    // trackEvent uses it to echo events to the editor.
    public final boolean sendMessage(JsonMap message) {
        if (socketClient == null) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
            return false;
        }

        try {
            socketClient.send(message);
        } catch (NullPointerException e) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
            return false;
        } catch (IllegalStateException e) {
            logWithLevel(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");

            // Set back to normal mode if we've lost the connection
            mode = Mode.NORMAL;
            stop();

        }
        return true;
    }

    // Unlike the other socket methods, this one catches nothing, so any exception from sendEmpty
    // reaches the caller.
    public final void sendEmptyMessage() {
        if (socketClient == null) {
            logWithLevel(true, LOG_TAG, "Tried to send message on null socket");
            return;
        }
        socketClient.sendEmpty();
    }

    // Writes out queued socket messages. An IOException is only logged and leaves the mode
    // unchanged, while a closed socket returns the mode to NORMAL and stops the session.
    public final void flushMessages() {
        if (socketClient == null) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
            return;
        }

        try {
            socketClient.flush();
        } catch (IOException e) {
            logWithLevel(true, LOG_TAG, "Error sending messages " + e.getLocalizedMessage());
        } catch (NullPointerException e) {
            logWithLevel(true, LOG_TAG, "Tried to send message when the socket is not ready." +
                    " Check your network connection and try entering edit mode again.");
        } catch (IllegalStateException e) {
            logWithLevel(true, LOG_TAG, "Socket closed due to inactivity. Restart your app and" +
                    "re-enter edit mode when you're ready to continue editing.");

            // Set back to normal mode if we've lost the connection
            mode = Mode.NORMAL;
            stop();
        }
    }

    // Logging tools

    public final void logInfo(String category, String message, Object... args) {
         // The message is a String.format pattern, so a literal percent sign must be written as
         // %%. The preview log receives the text whatever the value of verboseLogging, and the
         // text then goes through logWithLevel at normal level.
         String infoMessage = String.format(message, args);
         if (previewLogger != null) {
             previewLogger.writeInfo(String.format("[%s] %s", category, infoMessage));
         }
         logWithLevel(false, category, message, args);
    }

    // Normal-level only; unlike logInfo, nothing is written to the preview logger.
    public final void logDebug(String category, String message, Object... args) {
         logWithLevel(false, category, message, args);
     }

    // Prints only when verboseLogging is on or the mode is PREVIEW. The category is joined to the
    // formatted text, so category PPID with text Context can't be null. becomes [PPID] Context
    // can't be null. High-level messages also go to the preview logger as severe.
    public final void logWithLevel(boolean high, String category, String message,
                                   Object... args) {
        if (verboseLogging || Optimizely.getInstance().mode == Mode.PREVIEW) {
            String format = String.format(message, args);
            String logMessage = String.format("[%1$s] %2$s", category, format);
            if (high) {
                logSevere(logMessage);
                if (previewLogger != null) {
                    previewLogger.writeSevere(logMessage);
                }
            } else {
                logInfoMessage(logMessage);
            }
        }
    }

    private static final String LOG_TAG = "Optimizely Logging";

    // For testing purposes
    private static Logger sdkLogger = Logger.getLogger(LOG_TAG);

    // Output reaches java.util.logging only when Robolectric is on the classpath; otherwise the
    // message is dropped.
    private static void logSevere(String log) {
        if (isRobolectricPresent()) {
            sdkLogger.log(Level.SEVERE, log);
        }
    }
    private static void logInfoMessage(String log) {
        if (isRobolectricPresent()) {
            sdkLogger.log(Level.INFO, log);
        }
    }

    // Caches the result of the first class lookup, so the check runs only once per process in the
    // normal case.
    private static boolean robolectricChecked = false;
    private static boolean robolectricPresent = false;
    // Looks the class up through the system class loader without initializing it, and stores the
    // answer in the two static flags above.
    private static boolean isRobolectricPresent() {
        if (!robolectricChecked) {
            try {
                Class.forName("org.robolectric.Robolectric", false, ClassLoader.getSystemClassLoader());
                robolectricPresent = true;
            } catch (ClassNotFoundException e) {
                robolectricPresent = false;
            }
            robolectricChecked = true;
        }
        return robolectricPresent;
    }


    // 1000 * 60 * 2 = 120000 ms, that is two minutes between scheduled data file downloads; a
    // value of zero or less disables the timer in scheduleNetworkTimer.
    long networkTimeoutMillis = (1000 * 60 * 2);

    public int downloadTimeoutMillis = 2000;

    // Flags to tell when to disable tracking and socket
    public boolean trackingEnabled = true;
    boolean networkEnabled = true;
    // Toggled by setDispatchPaused; together with networkEnabled it decides whether
    // networkTimerTask refreshes experiments.
    boolean dispatchPaused = false;
    // isTrackingAllowed also requires that the code is not running in a test environment.
    private boolean trackingAllowed = true;
    public boolean socketEnabled = true;
    private boolean editModeAllowed = true;
    // Created only in edit mode; every socket helper checks it for null before use.
    SocketClient socketClient;

    // Follows the same order as sendPendingEvents, but uses the fire-and-forget DispatchHandler
    // variants without a Result. In normal mode it also sends ordinary events and then refreshes
    // experiments, unless dispatch is paused or the network is off.
    public final Runnable networkTimerTask = new Runnable() {
        @Override
        public final void run() {
            if (timeSeriesEventsTracker != null) {
                TimeSeriesEventsManager timeSeriesTracker = timeSeriesEventsTracker;
                timeSeriesTracker.eventDispatcher.fetchEvents("optimizely_time_series_events")
                        .addHandler(new TimeSeriesEventsManager.DispatchHandler(timeSeriesTracker));
            }

            if (dataFileSyncer != null) {
                dataFileSyncer.dispatch();
            }

            if (Optimizely.getMode() != Mode.NORMAL) {
                return;
            }

            if (eventsTracker != null) {
                EventsManager tracker = eventsTracker;
                // Skipped while activeDispatch is set, so this path starts at most one events
                // fetch at a time.
                if (tracker.activeDispatch == null) {
                    tracker.eventDispatcher.fetchEvents("optimizely_events")
                            .addHandler(new EventsManager.DispatchHandler(tracker));
                }
            }

            if (!dispatchPaused && networkEnabled) {
                Optimizely.refreshExperiments();
            }
        }
    };


    // Holds the whole token once accepted; projectId holds the part after the tilde.
    private String apiToken;
    String projectId;

    // Persistance and backend
    public DataFileSyncer dataFileSyncer;
    public EventsManager eventsTracker;

    public TimeSeriesEventsManager timeSeriesEventsTracker;
    public DownloadManager preferenceSync;

    // One EventDispatcher is shared by the events, time-series and data file managers, and stop
    // shuts down its dispatcher.
    public EventDispatcher eventsManagerHolder;
    public ActionEndpointClient actionEndpointClient;
    public PreviewDataStore previewDataStore;
    // Added to the HTTP client only when it is non-null at the moment startInternal creates the
    // client.
    private NetworkInterceptorHolder networkInterceptor;

    public UserProfileStore userProfileStore;

    private DataLoader experimentDataLoader;


    // Activity tracking
    public Application application;
    public ActivityHost experimentRunner;
    public ViewTreeSnapshot viewManager;

    // Android handlers
    public Context context;
    // Bound to the Looper of the thread that calls start; mainHandler is bound to the thread that
    // first runs scheduleNetworkTimer.
    public Handler handler;
    Handler mainHandler;
    // Opened once by getPreferences and reused after that, whatever context is passed later.
    SharedPreferences sharedPreferences;
    public OkHttpClient httpClient;

    // Returns false for an unsupported API level, a malformed token, the kill switch or a crash
    // block, and true otherwise, including when a session already exists. In normal and preview
    // mode, true only means the data file download was requested; the state becomes STARTED later
    // in finishStart.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean startInternal(String token, Application application) {
        this.application = application;
        this.context = application;

        // Silently fail on prohibited versions
        if (!isSdkSupported()) {
            return false;
        }

        // Sessions are one time use only. Can't start twice.
        if (this.state != SessionState.NOT_STARTED) {
            return true;
        }

        // Mark the session as in the process of starting.
        this.state = SessionState.STARTING;

        // Validate token.

        boolean tokenValid = false;
        // A valid token has exactly one tilde: abc~123 splits into abc and 123 and gives project
        // ID 123, while abc, abc~ and a~b~c are rejected. A null token throws here.
        String[] splitToken = token.split("~");
        if (splitToken.length != 2) {
            this.logDebug(LOG_TAG, "Invalid Optimizely API Token");
        } else {
            tokenValid = true;
        }
        if (!tokenValid) {
            return false;
        }

        // Tokens valid so lets load them up.
        this.apiToken = token;
        this.projectId = splitToken[1];

        try {
            // A Handler created with no arguments is bound to the calling thread's Looper, so
            // anything posted to it runs on that thread.
            handler = new Handler();
        } catch (RuntimeException e) {
            // No looper on this thread yet, so prepare one
            Looper.prepare();
            handler = new Handler();
        }
        // Initialize the optimizely HTTP client
        if (httpClient == null) {
            // default okhttp object
            httpClient = new OkHttpClient();
            // Offers HTTP/2 first and falls back to HTTP/1.1.
            httpClient.setProtocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));
            if (networkInterceptor != null) {
                httpClient.networkInterceptors().add(networkInterceptor);
            }
        }

        // Setup core OptimizelyServices
        eventsManagerHolder = new EventDispatcher(this);
        this.preferenceSync = new DownloadManager(this);
        // The dispatcher created just above is passed to this manager and to the two after it;
        // eventsTracker and dataFileSyncer also share the common thread pool.
        this.timeSeriesEventsTracker = new TimeSeriesEventsManager(this, this.eventsManagerHolder);
        eventsTracker = new EventsManager(this, eventsManagerHolder, ThreadPools.executor());
        dataFileSyncer = new DataFileSyncer(this, eventsManagerHolder, ThreadPools.executor());

        // Activity tracking
        viewManager = new ViewTreeSnapshot(this);
        experimentRunner = new ActivityHost(application, this, new GoalHandler(this), viewManager, new DataCache(this));

        previewDataStore = new PreviewDataStore(this);
        // The action endpoint gets its own OkHttpClient, so the protocol list and interceptor set
        // up above do not apply to it.
        actionEndpointClient = new ActionEndpointClient(this, new OkHttpClient());


        userProfileStore = new UserProfileStore(this, new PreferenceStorage(this));

        this.variationStore = new VariationStore(this, new VariationCache(this));

        // Reuse the shared data loader if one is already set
        experimentDataLoader = DataLoaderHolder.instance != null
                ? DataLoaderHolder.instance
                : (DataLoaderHolder.instance = new DefaultDataLoader(this));

        // Bootstrap the SDK
        SdkBootstrap.bootstrap(this);

        // Version reporting is skipped in test environments; the task receives the project ID and
        // SDK version as its two parameters, and reaches this object through the static
        // VersionReporter.optimizely field.
        if (!DeviceInfo.isTestEnvironment(application)) {
            String reportedProjectId = getProjectId();
            String sdkVersion = SdkInfo.version();
            VersionReporter.optimizely = this;
            new VersionReportTask().executeOnExecutor(ThreadPools.executor(),
                    new String[]{reportedProjectId, sdkVersion});
        }

        // Read the edit and preview flags before choosing the mode
        ModeFlagsLoader modeFlagsLoader = new ModeFlagsLoader(this);
        // Runs on the shared pool, but get() below blocks this thread until the flags are read, so
        // the mode is settled before the branch that follows.
        modeFlagsLoader.executeOnExecutor(ThreadPools.executor());
        try {
            // A failure is only logged, and startup continues with whatever mode is set.
            modeFlagsLoader.get();
        } catch (Exception e) {
            logWithLevel(true, LOG_TAG, "Error running async task setupModeFlags. This means we wont get into edit or preview mode. Error: "
                    + e.getLocalizedMessage());
        }

        // Edit mode: set up the editor socket
        if (mode == Mode.EDIT) {

            ActivityWatcher.register(this);

            // getAll is registered again and again, once for each handler that answers it.
            socketClient = new SocketClient(this.apiToken, DeviceInfo.getDeviceId(), this);
            socketClient.on("getAll", new EditorStateHandler(this));

            // With socketEnabled false, only the editor state, variation, variable and preview
            // handlers are registered; the view, screenshot, highlight, action and refresh
            // handlers are skipped.
            if (socketEnabled) {
                // Setup handlers for the other methods
                socketClient.on("getAll", new ViewSnapshotHandler(this));
                socketClient.on("getAll", new ViewHandler(this.experimentRunner, this));
                if (viewManager != null) {
                    socketClient.on("getAll", new ScreenshotHandler(viewManager));
                }
                socketClient.on("getView", new GetViewHandler(this.experimentRunner, this));
                socketClient.on("setViewProperty", new SetViewPropertyHandler(this.experimentRunner, this));
                socketClient.on("getScreenshot", new ScreenshotHandler(viewManager));
                socketClient.on("highlightView", new HighlightViewHandler());
                socketClient.on("getAll", new ActionHandler(actionEndpointClient));
                socketClient.on("getAll", new RefreshHandler(this));
            }

            socketClient.on("changeVariation", new ChangeVariationHandler(this.experimentRunner, this.variationManager, this.variableManager, this));
            socketClient.on("getAll", new VariationListHandler(this.variationManager));
            socketClient.on("getAll", new VariableListHandler(this.variableManager));
            socketClient.on("setCodeTest", new SetCodeTestHandler(this.variationManager, this));
            socketClient.on("setVariable", new SetVariableHandler(this.variableManager, this));
            socketClient.on("startPreview", new StartPreviewHandler(this));

            // Connect to the socket server
            SocketClient client = this.socketClient;
            // Connects only when no connection exists. On a socket or URI error the connection
            // field is set back to null, and startup goes on without a live socket.
            if (client.connection == null) {
                try {
                    client.connection = new EditorSocketConnection(client.optimizely);
                    EditorSocketOptions options = new EditorSocketOptions();
                    options.connectTimeout = 5000;
                    EditorSocket connection = client.connection;
                    String path = String.format("socket/device?token=%s&device_id=%s", client.token, client.deviceId);
                    connection.connect(new URI(String.format("https://%s/%s", SocketClient.socketHost, path)), client, options);
                } catch (EditorSocketException e) {
                    client.optimizely.logDebug("OptimizelySocket", "Failed to connect to socket server with error %1$s",
                            e.getLocalizedMessage());
                    client.connection = null;
                } catch (URISyntaxException e) {
                    client.optimizely.logDebug("OptimizelySocket", "Invalid URI format: %1$s", e.getLocalizedMessage());
                    client.connection = null;
                }
            } else {
                client.optimizely.logDebug("OptimizelySocket", "Socket is already connected");
            }

            // Load the local cache and force a sync
            InitTask editInitTask = new InitTask(this);
            editInitTask.forceSync = true;
            editInitTask.trackStart = true;
            editInitTask.executeOnExecutor(ThreadPools.executor());

            // The edit branch returns true without downloading the data file or calling
            // finishStart, so the state stays STARTING, which isStarted still counts as started.
            logger.startEditing();
        } else {
            // Preview mode falls back to the normal-mode steps below when its data fails to load,
            // because those steps follow this branch in both cases.
            if (this.mode == Mode.PREVIEW) {
                this.startPreviewMode();
            } else {
                final InitTask initTask = new InitTask(this);
                initTask.trackStart = true;
                initTask.executeOnExecutor(ThreadPools.executor());
            }

            // Clear user ID if we're not running anything
            if (getInstance().experimentManager.cache.isEmpty()) {
                // With nothing cached, both the in-memory copy and the stored OptimizelyUserId are
                // cleared, so the next getOrCreateUserId returns a stored PPID if there is one, or
                // generates a new UUID.
                getInstance().cachedUserId = null;
                getInstance().getPreferences(this.context).edit().remove("OptimizelyUserId").commit();
            }

            // refresh(false) reports whether experiments were loaded before. If so, refreshPending
            // is cleared now, and the same flag later lets a failed download still count as a
            // successful start.
            final boolean hasLoadedExperimentsBefore = this.experimentManager.refresh(false);
            if (hasLoadedExperimentsBefore) {
                this.experimentManager.refreshPending = false;
            }

            // Scheduled before the kill switch and crash checks; when they call stop, it clears
            // everything pending on mainHandler.
            scheduleNetworkTimer();

            // Start time for the WAIT_FOR_DATA_FILE metric recorded on success.
            final Long startTime = System.currentTimeMillis();

            // This path leaves the state STOPPED, so a later start call returns true at the
            // already-started check without doing anything.
            if (!KillSwitch.isAllowed(this)) {
                logWithLevel(false, LOG_TAG, "Start was cancelled by action endpoint check");
                stop();
                this.logger.logMessage("Optimizely start was cancelled by the kill switch");
                return false;
            }

            // Don't start if a crash was recorded for this version
            if (DeviceInfo.isCrashBlocked(this, new CrashCallback(this))) {
                stop();
                // Resetting to NOT_STARTED after stop lets a later startWithToken call run the
                // full start again.
                this.state = SessionState.NOT_STARTED;
                this.logWithLevel(true, LOG_TAG, "Optimizely is disabled for this version " +
                        "on this device because of a crash.");
                return false;
            }

            // Startup finishes asynchronously in finishStart. On error, the data counts as loaded
            // only if experiments were loaded before and the error code is not 3585; on success,
            // the download time is recorded first.
            this.experimentManager.downloadDataFile(new DownloadCallback() { // A handler that returns the downloaded data
                @Override
                public final void onError(int errorCode) {
                    finishStart(hasLoadedExperimentsBefore && errorCode != 3585);
                }

                @Override
                public final void onSuccess(Object returnedDownload) {
                    TimeSeriesEventsManager tracker = timeSeriesEventsTracker;
                    TimeSeriesMetric waitEvent = TimeSeriesMetric.WAIT_FOR_DATA_FILE;
                    // For example, a start at 1000 ms and success at 1450 ms store a timer value
                    // of 450.
                    long elapsed = System.currentTimeMillis() - startTime;
                    JSONObject event = new JSONObject();
                    try {
                        event.put("metric", waitEvent.toString());
                        event.put("timer", elapsed);
                        tracker.eventDispatcher.storeEvent(event.toString(), "optimizely_time_series_events");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finishStart(true);
                }
            });
        }

        return true;
    }

    // Completes startup once the data file request has finished
    private void finishStart(boolean dataFileLoaded) {
        // refreshPending is cleared on both outcomes. With data, the session stops when there are
        // no running experiments or code tests; otherwise it becomes STARTED and decision tracking
        // starts. Without data, the failure is logged, one more download is requested with no
        // callback, and the session is stopped.
        experimentManager.refreshPending = false;
        if (dataFileLoaded) {
            ExperimentManager manager = experimentManager;
            // Stop if there are no running experiments
            if (manager.runningExperiments.isEmpty() && manager.runningCodeTests.isEmpty()) {
                timeSeriesEventsTracker.logEvent(TimeSeriesMetric.NO_RUNNING_EXP);
                logDebug(LOG_TAG, "Optimizely shutdown because there are no running experiments.");
                logger.logMessage("Optimizely shutdown because there are no running experiments.");
                if (!verboseLogging) {
                    logVerboseHint();
                }
                stop();
                return;
            }

            state = SessionState.STARTED;
            logDebug(LOG_TAG, "Optimizely SDK version " + SdkInfo.version()
                    + " started");
            logDebug(LOG_TAG, String.format("Running in %s mode.", mode));
            if (!verboseLogging) {
                logDebug(LOG_TAG, "Set verboseLogging(true) to see debug output");
            }
            timeSeriesEventsTracker.logEvent(TimeSeriesMetric.START_SUCCESS);
            logger.startTracking();

            analyticsManager.start();
            analyticsManager.stop();
            return;
        }

        timeSeriesEventsTracker.logEvent(TimeSeriesMetric.START_FAILED);
        logWithLevel(true, LOG_TAG, "Optimizely failed to start because it could not download the data file.");
        logger.logMessage("Optimizely failed to start because it could not download the data file.");
        if (!verboseLogging) {
            logVerboseHint();
        }
        experimentManager.downloadDataFile(null);
        stop();
    }

    // Uses the high level, so when printed the hint also goes to the preview logger as severe.
    final void logVerboseHint() {
        logWithLevel(true, LOG_TAG, "Set verboseLogging(true) to see debug output");
    }

    // API level 14 is the minimum; below it startInternal returns false before touching the state.
    private static boolean isSdkSupported() {
        try {
            if (Build.VERSION.SDK_INT < 14) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    // STOPPED is set first, so isStarted turns false even if a shutdown step throws. An exception
    // from any step is logged, and the steps after it are skipped.
    public final void stop() {
        this.state = SessionState.STOPPED;
        try {
            experimentRunner.stop();

            eventsManagerHolder.dispatcher.shutdown();

            if (handler != null) handler.removeCallbacksAndMessages(null);
            mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            logWithLevel(true, "Stop Optimizely", "Failed to stop with error %s", e.getLocalizedMessage());

        }
    }

    // Turns verbose logging on for the rest of the session. If preview data fails to load, the
    // mode drops back to NORMAL and no InitTask is started here; startInternal then continues with
    // the same data file download as normal mode.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void startPreviewMode() {
        this.verboseLogging = true;
        boolean previewDataLoaded = previewDataStore.loadPreview();
        if (!previewDataLoaded) {
            this.mode = Mode.NORMAL;
            this.logWithLevel(true, LOG_TAG, "Failed to load preview data");
            return;
        }

        InitTask task = new InitTask(this);
        task.trackStart = true;
        task.forceSync = true;
        task.executeOnExecutor(ThreadPools.executor());

        ActivityWatcher.register(this);

        this.previewLogger = new PreviewLogger();

        // Logs each previewed experiment ID together with the variation chosen for it.
        for (Map.Entry<String, String> previewVar : this.previewDataStore.variations.entrySet()) {
            logDebug(LOG_TAG, "Previewing Experiment %s with Variation %s", previewVar.getKey(), previewVar.getValue());
        }
    }

    // Posts a single delayed download after networkTimeoutMillis, only when the delay is positive
    // and the state is not STOPPED. The runnable downloads only in normal mode, and re-posts
    // itself only while dispatch is paused, after clearing every callback pending on mainHandler.
    private void scheduleNetworkTimer() {
        if (mainHandler == null) {
            mainHandler = new Handler();
        }

        // Periodically download the data file
        if (networkTimeoutMillis > 0 && !getInstance().state.equals(SessionState.STOPPED)) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (getMode() == Mode.NORMAL) {
                        logDebug("Optimizely Network Timer", "Downloading data file from CDN");
                        experimentManager.downloadDataFile(null);

                        if (isDispatchPaused()) {
                            mainHandler.removeCallbacksAndMessages(null);
                            mainHandler.postDelayed(this, networkTimeoutMillis);
                        }
                    }
                }
            }, networkTimeoutMillis);
        }
    }

    // A timer is scheduled only on the change from unpaused to paused; unpausing, or setting the
    // same value again, schedules nothing.
    public static void setDispatchPaused(boolean pause) {
        Optimizely optimizely = Optimizely.getInstance();
        // If toggling between pause and unpause schedule a dispatch loop
        if (!optimizely.dispatchPaused && pause) {
            optimizely.scheduleNetworkTimer();
        }
        optimizely.dispatchPaused = pause;
    }

    public static boolean isDispatchPaused() {
        return Optimizely.getInstance().dispatchPaused;
    }

    // Before a token has been accepted, this logs a high-level message and returns the literal
    // below instead of null; startInternal passes the result to the version report.
    public final String getProjectId() {
        if (this.projectId == null) {
            this.logWithLevel(true, LOG_TAG, "Tried to access project ID while Optimizely was not initialized. Returning dummy id");
            return "";
        } else {
            return this.projectId;
        }
    }

    // Behaves the same way as getProjectId, for the full token.
    public final String getApiToken() {
        if (this.apiToken == null) {
            this.logWithLevel(true, LOG_TAG, "Tried to access API token while Optimizely was not initialized. Returning dummy token");
            return "";
        } else {
            return this.apiToken;
        }
    }

    private static final String PPID_KEY = "OptimizelyPPID";

    // Only reads: a missing PPID gives null and nothing is written. The context is used only to
    // open the preferences if they have not been opened yet.
    public final String getPpid(Context context) {
        if (context == null) {
            logWithLevel(true, "PPID", "Context can't be null.");
            return null;
        }

        String ppid;
        SharedPreferences prefs = getPreferences(context);
        ppid = prefs.getString(PPID_KEY, null);
        return ppid;
    }

    private static final String USER_KEY = "OptimizelyUserId";

    // Generates a random UUID on first use and writes it with commit, so later calls return the
    // same ID until it is removed, as startInternal does when the experiment cache is empty.
    public final String getUserId(Context context) {
        String userId;
        if (context == null) {
            logWithLevel(true, "User ID", "Context can't be null.");
            return null;
        }

        SharedPreferences prefs = getPreferences(context);
        userId = prefs.getString(USER_KEY, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(USER_KEY, userId).commit();
        }

        return userId;
    }

    private static final String PREFS_KEY = "OptimizelyUserData";

    // The context matters only on the first call; later calls return the cached OptimizelyUserData
    // preferences even for a different context.
    public final SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public final Boolean isEditMode() {
        return this.mode == Mode.EDIT;
    }

    // False in test environments even when trackingAllowed is true.
    public final boolean isTrackingAllowed() {
        return this.trackingAllowed && (!DeviceInfo.isTestEnvironment(this.context));
    }

    public VariationStore variationStore;

    // Filled by getOrCreateUserId and cleared by startInternal when no experiments are cached.
    String cachedUserId;

    // Prefers a stored PPID over the generated user ID, and caches whichever it finds. Later calls
    // then ignore both stored values until the cache is cleared, so a PPID stored after the first
    // call is not seen.
    public static String getOrCreateUserId(Context context) {
        Optimizely optimizely = Optimizely.getInstance();
        if (context == null) {
            optimizely.logWithLevel(true, "User ID", "Context can't be null.");
            return null;
        }
        if (optimizely.cachedUserId != null) {
            return optimizely.cachedUserId;
        }

        // If we have a PPID, use it instead of the user ID
        String theUserId = optimizely.getPpid(context);
        if (theUserId == null) {
            theUserId = optimizely.getUserId(context);
        }
        optimizely.cachedUserId = theUserId;

        return theUserId;
    }

    // True for STARTING as well as STARTED, so sendPendingEvents and trackEvent already work while
    // startup waits for the data file.
    public final boolean isStarted() {
        return this.state != SessionState.NOT_STARTED && this.state != SessionState.STOPPED;
    }



    // Acts only while started and not in edit mode: it empties the cache's variations, experiments
    // and goals and the manager's experiment map, then calls refresh(true). Nothing happens before
    // start.
    public static void refreshExperiments() {
        // Clear the cached data and refresh it
        Optimizely optimizely = Optimizely.getInstance();
        if (optimizely.experimentManager != null) {
            ExperimentManager manager = optimizely.experimentManager;
            if (manager.optimizely.isStarted() && !manager.optimizely.isEditMode()) {
                ExperimentCache cache = manager.cache;
                cache.variations.clear();
                cache.experiments.clear();
                cache.goals.clear();
                manager.experiments.clear();
                manager.refresh(true);
            }
        }
    }


}
