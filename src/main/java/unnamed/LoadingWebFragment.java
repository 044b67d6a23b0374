/*
 * Adds to WebFragment a cancelable loading dialog that keeps the WebView hidden until the page
 * reports done or a one-minute timeout fires. Whichever of onDone or the timeout flips
 * loadFinished first handles completion, and the other then does nothing. Cancelling the dialog
 * closes the fragment.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoadingWebFragment extends WebFragment implements WebCallback {
    /**
     * Must be set before onAttach, which reads it; showContent reads it as well.
     */
    public boolean showLoading = true;
    LoadingDialog loadingDialog;
    AtomicBoolean loadFinished;
    AtomicBoolean destroyed;

    @Override
    public void onAttach(
            final Context context
    ) {
        super.onAttach(context);

        // Fresh flags on each attach, so an earlier attach's timeout result does not carry over.
        loadFinished = new AtomicBoolean(false);
        destroyed = new AtomicBoolean(false);

        webClient.setOnWebLoadListener(this);
        if (showLoading) {
            loadingDialog = LoadingDialogs.create(getContext(), "GL-Loading", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(
                        final DialogInterface dialog
                ) {
                    finish();
                }
            });

            loadingDialog.show();
            // The WebView stays hidden until showContent makes it visible.
            webView.setVisibility(View.GONE);
            final int LongTimeOut = 60000; // 1 min
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped once the view has been destroyed. The compareAndSet makes the
                    // timeout and onDone exclusive, so exactly one of them reveals the content.
                    // Here the error dialog's dismiss button reveals whatever has loaded.
                    if (!destroyed.get() && loadFinished.compareAndSet(false, true)) {
                        ErrorReporter.log("WebLoadFragment load timeout");

                        if (getContext() == null) {
                            return;
                        }
                        new AlertDialog.Builder(getContext())
                                .setTitle(CultureManager.lookupTranslation("GL-ErrorConnectionGenericTitle"))
                                .setMessage(CultureManager.lookupTranslation("GL-ErrorConnectionGenericBody"))
                                .setPositiveButton(CultureManager.lookupTranslation("GL-ErrorConnectionGenericDismiss"),
                                                   new DialogInterface.OnClickListener() {
                                                       @Override
                                                       public void onClick(
                                                               final DialogInterface dialog,
                                                               final int which
                                                       ) {
                                                           showContent();
                                                       }
                                                   })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    }
                }
            }, LongTimeOut);
        }
    }

    @Override
    public final void onUrl(
            final String url
    ) {

    }

    @Override
    public final void onDone() {
        // Runs only if the timeout has not already claimed completion.
        if (loadFinished.compareAndSet(false, true)) {
            showContent();
        }
    }

    private void showContent() {
        if (showLoading) {
            // The WebView fades in over 500 ms while the dialog stays up for those same 500 ms, so
            // the page appears beneath the dialog before the dialog goes.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                }
            }, 500);
            webView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(webView, "alpha", 0.0f, 1.0f).setDuration(500).start();
        }
    }

    @Override
    public void onDestroyView() {
        // Set before super so that a pending timeout that runs later sees it and does nothing.
        destroyed.set(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onDestroy();
    }
}
