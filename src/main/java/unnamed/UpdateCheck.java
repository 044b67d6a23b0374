/*
 * Receives the version check outcome for the splash. Up to date and timeout both mark the splash
 * done and start LoadingService; an update requirement shows a blocking dialog instead.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.prinenor.jetstar.mobile.app.service.LoadingService;

final class UpdateCheck implements UpdateListener {

    final SplashFragment fragment;

    UpdateCheck(SplashFragment splashFragment) {
        fragment = splashFragment;
    }

    @Override
    public final void onUpToDate() {
        
        fragment.splashDone = true;
        FragmentActivity activity = fragment.getActivity();

        // A detached fragment has no activity, so the flag is set but loading is not started.
        if (activity != null) {
            LoadingService.enqueue(activity, new Intent(activity, LoadingService.class));
        }
    }

    @Override
    public final void onUpdateRequired() {
        
        if (fragment.getActivity() != null) {
            // Dialogs are shown on the UI thread; splashDone stays false here, so the splash never
            // ends on this path.
            fragment.getActivity().runOnUiThread(new UpdateDialog(this));
        }
    }

    @Override
    public final void onTimeout() {

        fragment.splashDone = true;
        FragmentActivity activity = fragment.getActivity();

        if (activity != null) {
            LoadingService.enqueue(activity, new Intent(activity, LoadingService.class));
        }
    }

    /**
     * A failed check lets the splash finish like a timeout; when offline the timeout has already
     * done so.
     */
    @Override
    public final void onCheckFailed() {
        if (!fragment.splashDone) {
            onTimeout();
        }
    }
}
