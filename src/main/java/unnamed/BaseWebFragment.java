/*
 * Hosts a JavaScript-enabled WebView that is built once in onCreate, with a header bar (back,
 * refresh, close) that slides out of the way while the page scrolls. createWebView inflates the
 * layout, wires the header listeners and a ScrollTracker, installs the subclass client from
 * buildWebClient and asks it to load the page. Each later view creation only reattaches that same
 * WebView and layout. The header's translationY animation and the WebView's top margin are kept in
 * step through mMargin and isHeaderShow. EventBus events can force the header on or off, or close
 * the fragment, but they arrive only between onStart and onStop.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.dialog.ConfirmationDialog;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;
import com.prinenor.jetstar.mobile.app.fragment.web.ObservableWebView;
import com.prinenor.jetstar.mobile.app.fragment.web.dotrez.DotRezHeader;
import com.prinenor.jetstar.mobile.app.fragment.web.mmb.MmbWebAppInterface;
import com.prinenor.jetstar.mobile.app.fragment.web.mmb.MmbWebAppInterface$Callback;
import com.prinenor.jetstar.mobile.app.fragment.web.mmb.MmbWebAppInterface$MessagePayload$Message;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseWebFragment extends BaseFragment implements MmbWebAppInterface$Callback {

    /**
     * Scroll distance in dp, converted to pixels for the current display before it is given to
     * ScrollTracker.
     */
    private static final int SCROLL_THRESHOLD_DP = 70;
    private static final long ANIMATION_DURATION_MS = 500L;
    private static final float ANIMATION_DECELERATION_FACTOR = 2f;

    public FeatureToggleHolder dotRezDomainFactory;
    public FeatureToggleService featureToggleService;

    protected DotRezHeader headers;
    protected BaseWebViewClient webViewClient;
    ObservableWebView webView;
    /**
     * WebView top margin with the header fully shown. A value of 0 means it has not been measured
     * yet, so the first animation frame fills it from getWebViewTopMargin. Later frames reuse it
     * even if the progress bar state changes.
     */
    int mMargin = 0;
    private View layout;
    private ScrollTracker scrollTracker;
    /**
     * Read by updateWebViewTopMargin, which subtracts the header height from the margin while this
     * is false.
     */
    private boolean isHeaderShow = true;
    private ObjectAnimator headerAnimator;
    /**
     * Changed only by ShowNativeHeaderEvent. While it is false, the scroll-driven onHide and
     * onShow callbacks do nothing.
     */
    boolean isNativeHeaderEnabled = true;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                                                  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before createWebView, so injected fields are already set when
        // buildWebClient and loadPage run.
        JsrApplication.appComponent.inject(this);
        createWebView(getActivity());
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // Returns the same layout on every call. onDestroyView has already detached it from its
        // old parent, which must happen because a View cannot be added under a second parent.
        hideNativeHeader();
        attachWebView(webView);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing only while started means header and cancel events are not delivered to a
        // stopped fragment.
        EventBusHelper.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        hideNativeHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the animator stops its update listener from changing the WebView layout
        // params after the view is gone.
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headers.clear();
        // Detaches the reusable layout from its container so the next onCreateView can add it
        // again.
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        detachWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView belongs to the fragment instance, not to its view, so it is torn down only
        // here, after the client cleans up.
        webViewClient.cleanUp();
        WebViewUtils.detachAndDestroy(webView);
    }

    protected abstract BaseWebViewClient buildWebClient();

    protected ObservableWebView getWebView() {
        return webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void createWebView(final Activity activity) {
        // Inflated with no parent; the layout gets one only when onCreateView returns it.
        layout = LayoutInflater.from(activity).inflate(R.layout.web_fragment, null);
        webView = layout.findViewById(R.id.web);
        headers = layout.findViewById(R.id.headers);
        setHeaderListeners();
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Lets scripts open windows without a user gesture; those requests are handled by
        // onCreateWindow below.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, compatibility mode allows some insecure sub-resources on secure
            // pages instead of blocking them all.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        attachWebView(webView);
        // Built after webView and headers are assigned, so a subclass can use getWebView() here,
        // as WebPageFragment does.
        webViewClient = buildWebClient();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(
                    final WebView view, final int newProgress
            ) {
                super.onProgressChanged(view, newProgress);
                // The header's progress bar can appear or disappear as loading progresses, so the
                // margin is recomputed on every progress update before the new value is shown.
                updateWebViewTopMargin(headers.isProgressBarShow());
                headers.setProgress(newProgress);
            }

            @Override
            public boolean onCreateWindow(
                    final WebView view,
                    final boolean isDialog,
                    final boolean isUserGesture,
                    final Message resultMsg
            ) {
                // The new window is a throwaway WebView. Its first navigation is sent to a browser
                // tab through AppUtils.openUrlInTab and never loads inside the app. The transport
                // hands this WebView back to the opener, and returning true reports that a window
                // was created.
                final WebView windowWebView = new WebView(view.getContext());
                windowWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(
                            final WebView view, final String url
                    ) {
                        AppUtils.openUrlInTab(url, getActivity());
                        return true;
                    }
                });
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(windowWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
        // Exposes the bridge to page scripts as window.Mobile. Because this fragment is its
        // callback, page messages reach redirectToFlightDetailsFragment and
        // redirectToMyTripsFragment.
        webView.addJavascriptInterface(new MmbWebAppInterface(this), "Mobile");
        webView.setWebViewClient(webViewClient);
        // Loading starts only after the chrome client, the bridge and the WebViewClient are
        // installed, so the first page load is handled by all of them.
        webViewClient.loadPage(getActivity());
    }

    private void setHeaderListeners() {
        headers.setRefreshListener(v -> webView.reload());
        // Back steps through the WebView history first. Only when there is no history left does it
        // restore the native header and close.
        headers.setBackListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                showNativeHeader();
                finish();
            }
        });
        headers.setCloseListener(v -> {
            // A null or empty confirmation text closes at once. Otherwise the dialog closes the
            // fragment only from its close button, and only while the fragment is still attached
            // to an activity.
            if (StringUtils.isEmpty(getConfirmationKvp())) {
                finish();
                showNativeHeader();
            } else {
                ConfirmationDialog dialog = new ConfirmationDialog(getContext());
                dialog.setCloseClickListener(v1 -> {
                    if (getActivity() != null) {
                        finish();
                        showNativeHeader();
                        dialog.dismiss();
                    }
                });
                dialog.setConfirmationText(getConfirmationKvp());
                dialog.show();
            }
        });
        scrollTracker = new ScrollTracker(AppUtils.dpToPx(getContext(), SCROLL_THRESHOLD_DP),
                                          new Watchdog());
        scrollTracker.onHide = () -> {
            if (isNativeHeaderEnabled) {
                hideHeaders();
            }
        };
        scrollTracker.onShow = () -> {
            if (isNativeHeaderEnabled) {
                showHeaders();
            }
        };
        // ObservableWebView receives the tracker through this field and runs onHide or onShow from
        // it.
        webView.scrollTracker = scrollTracker;
    }

    private void animateHeader(float translationY) {
        // A running animation is cancelled first so two animators do not fight over translationY.
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerAnimator = ObjectAnimator.ofFloat(headers, "translationY", translationY);
        headerAnimator.addUpdateListener(valueAnimator -> {
            // Each frame sets the top margin to mMargin plus the header's current translation. For
            // example, with mMargin 120 px and a hide target of -80, the margin falls from 120 to
            // 40 as the header slides up.
            int val = ((Float) valueAnimator.getAnimatedValue()).intValue();
            if (mMargin == 0) {
                mMargin = getWebViewTopMargin(headers.isProgressBarShow());
            }
            ((FrameLayout.LayoutParams) webView.getLayoutParams()).topMargin = mMargin + val;
            webView.requestLayout();
        });
        headerAnimator.setDuration(ANIMATION_DURATION_MS);
        headerAnimator.setInterpolator(new DecelerateInterpolator(ANIMATION_DECELERATION_FACTOR));
        headerAnimator.start();
    }

    final void hideHeaders() {
        AppBootstrap.initStepThree();
        isHeaderShow = false;
        // A negative translation equal to the visible header height moves the header up by that
        // height.
        animateHeader(-headers.getVisibleHeight());
    }

    final void showHeaders() {
        AppBootstrap.initStepThree();
        isHeaderShow = true;
        animateHeader(0.0f);
    }

    final void updateWebViewTopMargin(final boolean showProgressBar) {
        // Skips the update when the fragment is detached or has no WebView. Missing layout params
        // are replaced with MATCH_PARENT ones.
        if (!isAdded() || webView == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                  FrameLayout.LayoutParams.MATCH_PARENT);
            webView.setLayoutParams(params);
        }
        // While the header is hidden, its full height is subtracted. For example, a 120 px margin
        // with an 80 px header gives 40.
        int visibleHeaderHeight = isHeaderShow ? 0 : headers.getHeight();
        params.topMargin = getWebViewTopMargin(showProgressBar) - visibleHeaderHeight;
        webView.requestLayout();
    }

    final int getWebViewTopMargin(final boolean showProgressBar) {
        if (showProgressBar) {
            // The dimension is returned in pixels and truncated to an int.
            return (int) getResources().getDimension(R.dimen.web_view_margin_with_progress_bar_on);
        } else {
            return (int) getResources().getDimension(R.dimen.web_view_margin_with_progress_bar_off);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowHeaderEvent(ShowNativeHeaderEvent showHeaderEvent) {
        EventBusHelper.ensureInitialized();
        // Stores the requested visibility so later scroll callbacks respect it, then animates to
        // it at once.
        isNativeHeaderEnabled = showHeaderEvent.visible;
        if (showHeaderEvent.visible) {
            showHeaders();
        } else {
            hideHeaders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelChangeEvent(CancelChangeEvent cancelChangeEvent) {
        EventBusHelper.ensureInitialized();
        finish();
    }

    @Override
    public boolean getIsWindowSecureByDefault() {
        return true;
    }

    @Override
    public void redirectToFlightDetailsFragment(
            final String bookingNumber,
            final String lastName,
            final MmbWebAppInterface$MessagePayload$Message message,
            final boolean showContinue
    ) {
        MyTripsSummaryFragment.newInstanceWithMessage(bookingNumber,
                                         lastName,
                                         message,
                                         showContinue);
    }

    @Override
    public void redirectToMyTripsFragment() {
        MyTripsParentTabFragment.showIn(getFragmentManager());
    }

    /**
     * A null or empty value makes the close button exit without a confirmation dialog.
     */
    protected abstract String getConfirmationKvp();

    protected abstract Uri buildUrl();
}
