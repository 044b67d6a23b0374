/*
 * Shows the URL from its arguments in a WebView that is built on each attach and reattached on
 * each view creation. onAttach builds the views, the JsrWebViewClient and the settings, and
 * onCreate reads "url", adds a tracking parameter and loads it. Other arguments control a
 * transparent background, the title and a brightness boost on boarding-pass pages. Pages that open
 * new windows have the target sent to a browser tab.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

public class WebFragment extends BaseFragment implements WebCallback {

    /**
     * Injected in onAttach and used by onCreate to add the tracking parameter.
     */
    public AdobeTrackingUriProcessor navigationHelper;

    public BookingRepository displayHelper;
    private String url;
    JsrWebViewClient webClient;
    WebView webView;

    private View rootView;

    @Override
    public void onAttach(
            final Context context
    ) {
        super.onAttach(context);
        JsrApplication.appComponent.inject(this);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                                                  WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The host must be a BaseActivity, or this cast fails.
        BaseActivity activity = (BaseActivity) context;

        // Inflated with no parent; onCreateView later returns it and onDestroyView detaches it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.web_fragment_layout, null);

        webView = rootView.findViewById(R.id.web_fragment_web_view);
        webClient = new JsrWebViewClient(webView, activity, getFragmentManager());
        webClient.setOnWebLoadListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(webClient);
        // Runs after the client is installed on the WebView.
        webClient.injectJavascript(webView);
        // Multiple-window support must be on for onCreateWindow below to be called at all.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(
                    final WebView view,
                    final boolean isDialog,
                    final boolean isUserGesture,
                    final Message resultMsg
            ) {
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
        // Exposes the bridge to page scripts as window.jsr.
        webView.addJavascriptInterface(new HashChangeBridge(), "jsr");
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        // Requesting focus on press and release lets page text fields take keyboard input.
        // Returning false leaves the touch for the WebView to handle as usual.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(
                    final View view, final MotionEvent motionEvent
            ) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!view.hasFocus()) {
                            view.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });
        attachWebView(webView);

        final Bundle args = getArguments();
        // The "no_background" flag makes both the root view and the WebView transparent.
        if (args != null && args.getBoolean("no_background")) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onCreate(
            final Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // The URL is read from the arguments only when none is held yet. Once set, it holds the
        // URL with the tracking parameter added.
        if (url == null) {
            final Bundle args = getArguments();
            if (args != null) {
                url = args.getString("url");
            }
        }
        if (url != null) {
            Uri uri = Uri.parse(url);
            Uri withTracking = navigationHelper.appendTrackingParam(uri);
            url = withTracking.toString();

            webView.loadUrl(withTracking.toString());
        }
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        // Attaches the same WebView on every call; the root view was detached from its old parent
        // in onDestroyView.
        attachWebView(webView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        showNativeHeader();
        setRefreshEnabled(false);
        setBackEnabled(isBackButtonRequested());
        setDefaultActionBar(true);

        final Bundle args = getArguments();
        // The "title" argument is a translation key, looked up before it is shown.
        if (args != null && args.containsKey("title")) {
            setTitle(CultureManager.lookupTranslation(args.getString("title")));
        }
        if (args != null && args.containsKey("title")) {
            setTitle(CultureManager.lookupTranslation(args.getString("title")));
        }
        hideLogo();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes any brightness boost that onUrl applied.
        ScreenBrightnessHelper.restoreBrightness(getActivity());
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        detachWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is cleaned up before the WebView is destroyed. This happens only here,
        // because the WebView outlives view recreation.
        webClient.cleanUp();
        WebViewUtils.detachAndDestroy(webView);
    }

    @Override
    public void onDone() {
        // stub
    }

    @Override
    public void onUrl(
            final String url
    ) {
        final Bundle bundle = getArguments();
        // Only with "screen_brightness_max" set to true does a URL containing "boarding-pass"
        // raise screen brightness to the maximum. It stays raised until onDestroyView.
        if (bundle != null && bundle.getBoolean("screen_brightness_max", false)) {
            if (url.contains("boarding-pass")) {
                ScreenBrightnessHelper.maximizeBrightness(getActivity());
            }
        }
    }

    @Override
    public boolean getIsWindowSecureByDefault() {
        return true;
    }
}
