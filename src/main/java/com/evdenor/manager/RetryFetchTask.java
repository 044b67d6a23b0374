/*
 * Delays a retry of the in-app message fetch: run increments the manager's shared retry count,
 * turns it into a wait time, and posts a RetryFetchDelayedTask to the manager's main-looper
 * handler, which does the actual refetch.
 */
package com.evdenor.manager;

class RetryFetchTask implements Runnable {

    final PIOInAppMessageManager manager;
    final String formLinkUrl;
    final String eventType;

    RetryFetchTask(final PIOInAppMessageManager messageFetchManager,
                   final String lFormLinkUrl, final String msgEventType) {
        manager = messageFetchManager;
        formLinkUrl = lFormLinkUrl;
        eventType = msgEventType;
    }

    @Override
    public void run() {

        // The count is incremented before the wait is computed, so the first retry passes 1;
        // retryFetch stops starting new tasks once this count passes 5.
        long interval = PIOCommonUtils.getWaitTime(manager.mRetryCount.incrementAndGet());

        PIOLogger.v("PIOMCM rFM waiting " + interval + "...");

        // schedule the post processing on threadHandler
        manager.mThreadHandler.postDelayed(new RetryFetchDelayedTask(RetryFetchTask.this), interval);
    }
}
