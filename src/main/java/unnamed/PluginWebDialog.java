/*
 * The view is a WebView with JavaScript on, tied to the Gigya bridge, that loads the url kept in
 * the arguments. Each plugin event is stored in lastEvent, and a login or hide event closes the
 * dialog. A user cancel sets the canceled flag in onCancel, which runs before onDismiss. onDismiss
 * builds the response from lastEvent, adds the session token when allowed and hands both to the
 * listener.
 */
package unnamed;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.GSAPI;
import com.gigya.socialize.android.GSLoginRequest;
import com.gigya.socialize.android.GSWebBridge;
import com.gigya.socialize.android.event.GSDialogListener;
import com.gigya.socialize.android.event.GSWebBridgeListener;

/**
 * Shows a hosted screen-set page (sign-in, sign-up) in a dialog. The page reaches Gigya through the
 * web bridge. On close the dialog listener gets whether it was canceled and the last plugin event,
 * with "user" set when a Gigya session exists.
 */
public final class PluginWebDialog extends DialogFragment {
    /**
     * Arguments key for the page url that newInstance stores and onCreateView reads.
     */
    private static final String ARG_URL = "url";

    private GSDialogListener dialogListener;
    private GSObject lastEvent;
    private boolean canceled;
    private WebView webView;

    /**
     * The url goes in the arguments bundle, not a field, so it survives when the system recreates
     * the fragment.
     */
    public static PluginWebDialog newInstance(String url) {
        PluginWebDialog dialog = new PluginWebDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The listener is only a field, so after a recreation it is null until set again, and
     * onDismiss then skips the callback.
     */
    public void setDialogListener(GSDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        GSWebBridge.attach(getActivity(), webView, new GSWebBridgeListener() {
            @Override
            public void onPluginEvent(WebView view, GSObject event, String containerId) {
                // Each event overwrites the last, so the listener only ever sees the final event
                // before dismissal.
                lastEvent = event;
                String eventName = event.getString("eventName", "");
                // The "" default keeps an event without a name from matching;
                // dismissAllowingStateLoss lets it close even after state was saved.
                if ("login".equals(eventName) || "hide".equals(eventName)) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void beforeLogin(WebView view, GSLoginRequest.LoginRequestType requestType, GSObject params) {
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the bridge's answer keeps URLs the bridge handles from loading in the
                // WebView.
                return GSWebBridge.handleUrl(view, url);
            }
        });
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        canceled = true;
        super.onCancel(dialog);
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Detach before the view goes so the bridge no longer uses this WebView.
            GSWebBridge.detach(webView);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With no plugin event yet, an empty GSObject is sent so the listener never gets null.
        GSObject response = lastEvent != null ? lastEvent : new GSObject();
        // The token is added only when not canceled and a valid session exists; for example a
        // login event followed by dismissal adds "user", while a back-press cancel never does.
        if (!canceled && GSAPI.getInstance().getSession() != null && GSAPI.getInstance().getSession().isValid()) {
            response.put("user", GSAPI.getInstance().getSession().getToken());
        }
        if (dialogListener != null) {
            dialogListener.onDismiss(canceled, response);
        }
    }
}
