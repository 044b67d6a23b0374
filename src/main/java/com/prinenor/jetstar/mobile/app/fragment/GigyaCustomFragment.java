/*
 * Hosts a web page in a WebView that has JavaScript enabled and is wired to the Gigya web bridge,
 * with a centered progress spinner laid over it. newInstance stores the URL and title as
 * arguments, and onCreate reads them back. onCreateView builds the spinner, attaches the bridge
 * and a WebViewClient, and loads the URL. The spinner is shown when a page starts loading or a
 * login begins, and hidden when the bridge reports a beforeScreenLoad event. The lifecycle methods
 * pass resume and pause to the WebView, set the activity title, and on view teardown detach the
 * bridge and destroy the WebView.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gigya.socialize.GSKeyNotFoundException;
import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSLoginRequest;
import com.gigya.socialize.android.GSWebBridge;
import com.gigya.socialize.android.event.GSWebBridgeListener;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.WebViewUtils;

public class GigyaCustomFragment extends Fragment {

    protected ProgressBar progressBar;
    @BindView(R.id.myCustomLayout)
    FrameLayout layout;
    @BindView(R.id.web_view)
    WebView webView;
    private String webUrl;
    private String title;

    /**
     * The values go into the arguments Bundle because Android restores fragment arguments when it
     * recreates a fragment, while plain fields would be lost.
     */
    public static GigyaCustomFragment newInstance(String webUrl, String title) {
        GigyaCustomFragment fragment = new GigyaCustomFragment();
        Bundle args = new Bundle();
        args.putString("webview_url", webUrl);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        webUrl = getArguments().getString("webview_url");
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the file's root view are not resolved
        // against a container.
        View layout = inflater.inflate(R.layout.fragment_gigya_customview, null);
        ButterKnife.bind(this, layout);

        FrameLayout.LayoutParams layout_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layout_params.gravity = Gravity.CENTER;

        // The spinner is built in code and added after the layout's own children, so it draws
        // above the web view. It stays invisible until a load or a login starts.
        progressBar = new ProgressBar(getActivity());
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(layout_params);
        progressBar.setVisibility(View.INVISIBLE);
        this.layout.addView(progressBar);

        final WebView web_view = webView;
        web_view.getSettings().setJavaScriptEnabled(true);
        GSWebBridge.attach(getActivity(), web_view, new GSWebBridgeListener() {

            @Override
            public void onPluginEvent(WebView w, GSObject event, String eventName) {
                try {
                    // An event without an eventName key is logged and ignored, leaving the spinner
                    // as it was.
                    String js_event_name = event.getString("eventName");
                    if ("beforeScreenLoad".equals(js_event_name)) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } catch (GSKeyNotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeLogin(WebView view, GSLoginRequest.LoginRequestType requestType, GSObject params) {
                progressBar.setVisibility(View.VISIBLE);
            }
        });

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!GSWebBridge.handleUrl(view, url)) {
                    // links the Gigya bridge does not handle are passed on instead of loaded here
                    AppUtils.openUrlChooser(url, getActivity());
                }
                // Returning true for every URL stops the WebView from navigating by itself.
                return true;
            }
        });

        web_view.loadUrl(webUrl);

        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast requires a BaseActivity host; a detached fragment with no activity is skipped.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            activity.setBackIconEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // A null or empty title leaves the activity title unchanged.
        if (StringUtils.isNotEmpty(title)) getActivity().setTitle(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        // Clearing both clients and detaching the bridge stops further callbacks into this
        // fragment once its view goes away. detachAndDestroy then runs even when webView is null.
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            GSWebBridge.detach(webView);
        }
        WebViewUtils.detachAndDestroy(webView);
        super.onDestroyView();
    }
}
