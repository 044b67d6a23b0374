/*
 * Saves caught exceptions as JSON files ending in ".piotrace" and later uploads them together in
 * one POST body. handleException collects device details from the registered providers, stamps
 * each report with a random id that is also its file name, and writes one file per exception, up
 * to ten files. sendCrashLog reads every saved file, remembers which names it listed, and hands
 * the combined payload to the crash request manager. This object is registered as that manager's
 * listener, so onSuccess deletes exactly the listed files, while a failure leaves them for the
 * next upload. A persisted flag, on by default, gates both paths.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PIOCrashLogManager implements PIOCompletionListener {

    /**
     * The single shared instance, created lazily by getInstance; the Context passed to the first
     * call is the one kept.
     */
    private static PIOCrashLogManager INSTANCE;
    private EvdeNorPersistenceManager mPersistenceManager;
    /**
     * Crash-report context from the providers, rebuilt by populateCrashLogData before each report
     * or upload. It holds string values only, so numeric fields are parsed when they are copied
     * into JSON.
     */
    private Map<String, String> mDeviceContext;
    /**
     * Providers are queried in order, and a later provider's key overwrites an earlier one because
     * the maps are merged with putAll.
     */
    private List<PIOContextProviderListener> mContextProviders;
    /**
     * Held weakly; when it is null, the methods here treat the constructor as not having run.
     */
    private static WeakReference<Context> weakContext;

    private PIOCrashLogRequestManager mCrashLogRequestManager;

    // Trace files listed when the last upload payload was built
    private String[] mSentTraceFiles;

    // Accepts only saved stacktrace files
    private static final FilenameFilter STACK_TRACE_FILE_FILTER = new FilenameFilter() {
        @Override
        public boolean accept(final File dir, final String name) {
            // The suffix is matched case-sensitively, so a file named "x.PIOTRACE" is never
            // counted, uploaded or deleted.
            return name.endsWith(".piotrace");
        }
    };

    /**
     * Order matters: weakContext must be set before registerContextProviders, which returns early
     * without it. The request manager must also be initialised before registering, because its
     * registerCompletionListener refuses to add a listener until init has created the list.
     */
    private PIOCrashLogManager(Context context) {

        mPersistenceManager = new EvdeNorPersistenceManager(context);

        weakContext = new WeakReference<>(context);

        mContextProviders = new ArrayList<>();
        registerContextProviders();

        mCrashLogRequestManager = PIOCrashLogRequestManager.getInstance();
        mCrashLogRequestManager.init(context);
        mCrashLogRequestManager.registerCompletionListener(this);
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    static PIOCrashLogManager getInstance(Context context) {
        if (INSTANCE == null)
            INSTANCE = new PIOCrashLogManager(context);
        return INSTANCE;
    }

    // responsible for registering the 'context providers' w.r.t to 'Crash Report' (PIOContextType.CRASH_REPORT)
    // context providers should implement 'PIOContextProviderListener' (interface)
    // ex: PIODeviceProfiler implemented 'PIOContextProviderListener' and provides device context (Ex: locale, api version, connectivity etc...)
    private void registerContextProviders() {

        if (weakContext == null) {
            PIOLogger.w("PIOCLM rCP Context missing.. call init");
            return;
        }

        // Only the device profiler is registered, so all crash context comes from it.
        mContextProviders.add(PIODeviceProfiler.INSTANCE);
    }

    final boolean isCrashLoggingEnabled() {
        // Defaults to true, so crash logging stays on until setCrashLoggingEnabled(false) is
        // called.
        return mPersistenceManager.getBoolean("crashLoggingEnabled", true);
    }

    final void setCrashLoggingEnabled(boolean flag) {
        mPersistenceManager.putBoolean("crashLoggingEnabled", flag);

        // delete all saved crash logs
        if (!flag) {
            // Turning the feature off discards every stored trace at once; turning it back on does
            // not restore them.
            deleteCrashLogs();
        }
    }

    // responsible for writing the exception to 'file'
    final void handleException(final Exception e, final Thread t) {

        // When disabled, only the message is logged and nothing is written, so there is nothing to
        // upload later.
        if (!isCrashLoggingEnabled()) {
            PIOLogger.d("PIOCLM hE Crash logging feature disabled.");
            // just log the exception message
            PIOLogger.d("PIOCLM hE Exception: " + e.getMessage());

            return;
        }

        if (weakContext == null) {
            PIOLogger.d("PIOCLM hE Call init first.");
            return;
        }

        // Caps stored reports at ten. With 9 files this exception is written as the 10th; with 10
        // it is dropped and only printed to standard error. Uploading and then deleting files
        // frees room again.
        if (getCrashLogFileCount() >= 10) {
            PIOLogger.v("PIOCLM hE Max file limit reached. Ignoring the exception.");
            e.printStackTrace();

            return;
        }

        final StringWriter result = new StringWriter();
        e.printStackTrace(new PrintWriter(result));

        // The random UUID serves as both the report's crashId and its file name, so each exception
        // gets its own file.
        final String fileName = UUID.randomUUID().toString();
        final String stacktrace = result.toString();
        final JSONObject stackTraceObject = new JSONObject();
        // Refreshes mDeviceContext so the report carries the device state at the time of this
        // exception.
        populateCrashLogData();

        try {
            stackTraceObject.put("crashId", fileName);
            stackTraceObject.put("stackTrace", stacktrace);
            stackTraceObject.put("sdkVer", EvdeNorManager.getLibVersion());
            // Only keys the providers actually supplied are copied; the disk space values arrive
            // as strings and are stored as JSON integers.
            if (mDeviceContext != null) {
                if (mDeviceContext.containsKey("appVer"))
                    stackTraceObject.put("appVer", mDeviceContext.get("appVer"));
                if (mDeviceContext.containsKey("osVer"))
                    stackTraceObject.put("osVer", mDeviceContext.get("osVer"));
                if (mDeviceContext.containsKey("freeDiskSpace"))
                    stackTraceObject.put("freeDiskSpace", Integer.parseInt(mDeviceContext.get("freeDiskSpace")));
                if (mDeviceContext.containsKey("availableDiskSpace"))
                    stackTraceObject.put("availableDiskSpace", Integer.parseInt(mDeviceContext.get("availableDiskSpace")));
            }
        } catch (JSONException e1) {
            // If one put fails, the fields added before it are still written to the file below.
            PIOLogger.v("PIOCLM hE " + e1.getMessage());
        }

        // The ".piotrace" suffix lets STACK_TRACE_FILE_FILTER find the file for counting, upload
        // and deletion.
        boolean writeResult = mPersistenceManager.writeToFile(weakContext, fileName + ".piotrace", stackTraceObject.toString());
        PIOLogger.v("PIOCLM wTF result: " + writeResult);
    }

    // responsible for collecting all the context related to the crash (Crash Report)
    private void populateCrashLogData() {

        PIOLogger.v("PIOCLM pCLD");
        // The same map is reused and cleared, so entries from the previous call never carry into
        // the next report.
        if (mDeviceContext != null)
            mDeviceContext.clear();
        else
            mDeviceContext = new HashMap<>();

        PIOLogger.v("PIOCLM pCD dumping contexts..");
        for (PIOContextProviderListener pioContextProviderListener : mContextProviders) {
            Map<String, String> contextMap = pioContextProviderListener.provideContext(PIOContextType.CRASH_REPORT);
            if (contextMap != null) {
                // dumping the map using PIOLogger
                PIOCommonUtils.dumpMap(contextMap);

                // Add all the context to the crash data map
                mDeviceContext.putAll(contextMap);
            }
        }
    }

    // responsible for deleting the saved crash-log files
    private void deleteCrashLogs() {

        // Lists every matching file at this moment and deletes it, unlike onSuccess, which deletes
        // only the files listed for the last upload.
        deleteCrashLogs(mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER));
    }

    private void deleteCrashLogs(String[] matchingFileList) {
        // A null or empty list does nothing; a failed or throwing delete is logged and the loop
        // moves on to the next name.
        if (matchingFileList != null) {

            if (matchingFileList.length > 0) {
                PIOLogger.d("PIOCLM dCL Found " + matchingFileList.length + " stacktrace(s)");
                for (String fileName : matchingFileList) {
                    try {
                        if (weakContext != null) {
                            PIOLogger.d("PIOCLM dCL Delete file: " + fileName);
                            if (mPersistenceManager.deleteFile(weakContext, fileName)) {
                                PIOLogger.v("PIOCLM dCL " + fileName + " deleted successfully");
                            } else {
                                PIOLogger.v("PIOCLM dCL Failed to delete file: " + fileName);
                            }
                        }
                    } catch (Exception e) {
                        PIOLogger.v("PIOCLM dCL Failed to delete file: " + e.getMessage());
                    }
                }
            }

        }
    }

    // responsible for retrieving the stored stacktraces
    private List<String> getStackTraces() {

        List<String> stackTraceList = new ArrayList<>();
        String stackTrace;

        String[] matchingFileList = mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER);
        // Recorded before reading so that onSuccess can delete exactly these files. Empty or
        // unparsable files are in this list too and are removed with the rest, while a trace
        // written after this point is kept.
        mSentTraceFiles = matchingFileList;
        if (matchingFileList != null) {
            for (String fileName : matchingFileList) {
                stackTrace = mPersistenceManager.readFromFile(weakContext, fileName);

                // Empty files are left out of the payload.
                if (!TextUtils.isEmpty(stackTrace)) {
                    stackTraceList.add(stackTrace);
                } else {
                    PIOLogger.v("PIOCLM gST file: " + fileName + " is empty");
                }
            }
        }

        return stackTraceList;
    }

    // responsible for sending saved crash logs to server
    final void sendCrashLog() {

        if (!isCrashLoggingEnabled()) {
            PIOLogger.d("PIOCLM sCL Crash logging feature disabled");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        // Device fields are read fresh for the upload rather than taken from the individual
        // reports.
        populateCrashLogData();
        if (mDeviceContext == null) {
            PIOLogger.v("PIOCLM sCL no context provided");
            return;
        }

        try {
            // Boolean.parseBoolean turns a missing value into false, and putOpt skips deviceId or
            // model when the provider gave none.
            jsonObject.putOpt("jailbroken-rooted", Boolean.parseBoolean(mDeviceContext.get("jailbroken-rooted")));
            jsonObject.putOpt("deviceId", mDeviceContext.get("deviceId"));
            jsonObject.putOpt("model", mDeviceContext.get("model"));

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject1;
            List<String> stackTraceList = getStackTraces();
            if (stackTraceList != null && !stackTraceList.isEmpty()) {
                for (String stackTrace : stackTraceList) {
                    // Each file holds one JSON object. A file that does not parse is skipped.
                    try {
                        jsonObject1 = new JSONObject(stackTrace);
                        jsonArray.put(jsonObject1);
                    } catch (JSONException e) {
                        PIOLogger.v("PIOCLM sCL Skipping unparsable stacktrace: " + e.getMessage());
                    }
                }
            } else {
                // With no readable trace no request is made, so onSuccess never runs and
                // mSentTraceFiles keeps this listing.
                PIOLogger.v("PIOCLM sCL No stacktraces found.");
                return;
            }

            jsonObject.put("crashLogs", jsonArray);
        } catch (JSONException e) {
            // The failure is logged, and the partly built object is still sent below.
            PIOLogger.v("PIOCLM sCL Error building JSON: " + e.getMessage());
        }

        // The result comes back through onSuccess or onFailure below, via the request manager's
        // listener list.
        mCrashLogRequestManager.sendCrashLog(jsonObject.toString());
    }

    final int getCrashLogFileCount() {
        // A null listing counts as zero, which lets handleException go on writing.
        String[] matchingFileList = mPersistenceManager.findFilesWithExtension(weakContext, STACK_TRACE_FILE_FILTER);
        if (matchingFileList != null)
            return matchingFileList.length;

        return 0;
    }

    // responsible for handling crash logging success
    @Override
    public final void onSuccess(String response) {
        PIOLogger.d("PIOCLM oS " + response);
        // Success removes the traces that were uploaded. Failure keeps them for the next sendCrashLog.
        String[] sentFiles = mSentTraceFiles;
        // Cleared first, so a repeated success callback finds null and deletes nothing a second
        // time.
        mSentTraceFiles = null;
        deleteCrashLogs(sentFiles);
    }

    // responsible for handling crash logging failure
    @Override
    public final void onFailure(String response) {
        // Nothing is deleted, so the same traces are listed and sent again on the next
        // sendCrashLog, together with any new ones.
        PIOLogger.d("PIOCLM oF " + response);
    }
}
