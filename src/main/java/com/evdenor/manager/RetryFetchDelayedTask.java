package com.evdenor.manager;

import android.text.TextUtils;

/**
 * Runs on the main looper after RetryFetchTask's wait and repeats the fetches.
 */
class RetryFetchDelayedTask implements Runnable {

    final RetryFetchTask retryTask;

    RetryFetchDelayedTask(final RetryFetchTask retryFetchTask) {
        retryTask = retryFetchTask;
    }

    /**
     * The formlink retry runs only when both URL and event type are set; the list fetch runs every
     * time.
     */
    @Override
    public void run() {

        // reset next Request time so that fetch request will not be dropped
        retryTask.manager.setNextRequestTime(null);

        // Retry formlink fetch if needed
        if (!TextUtils.isEmpty(retryTask.formLinkUrl) &&
                !TextUtils.isEmpty(retryTask.eventType)) {
            retryTask.manager.fetchFormLinkForIAM(retryTask.formLinkUrl, retryTask.eventType);
        }

        // Retry message fetch
        retryTask.manager.fetchInAppMessages();
    }
}
