/*
 * Shows a travel alert passed under "travel_alert": its title, its date and its HTML body in a
 * WebView. The date is shown in the Japan time zone when the preference says so, otherwise in the
 * device zone. Resume and pause set and clear the toolbar buttons, and close pops the back stack
 * up to the notification entry.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.text.DateFormat;
import java.util.TimeZone;

public final class TravelAlertFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_alert, null);
        Bundle arg = getArguments();
        // Without arguments or an alert, the inflated layout is returned empty.
        if (arg != null) {
            TravelAlert travelAlert = (TravelAlert) arg.getSerializable("travel_alert");
            if (travelAlert != null) {
                JsrTextView alertTitle = (JsrTextView) view.findViewById(R.id.travel_alert_title);
                alertTitle.setText(travelAlert.getAlert());

                FragmentActivity activity = this.getActivity();
                DateFormat dateFormat = DateFormats.getDateTimeFormat(activity);
                if (JsrPreferences.isJapan(activity)) {
                    dateFormat.setTimeZone(TimeZone.getTimeZone("Japan"));
                } else {
                    dateFormat.setTimeZone(TimeZone.getDefault());
                }

                JsrTextView alertDate = (JsrTextView) view.findViewById(R.id.travel_alert_date);
                // The last-updated time takes precedence, and the original alert date is used only
                // when it is null.
                if (travelAlert.getLastUpdatedUtc() != null) {
                    alertDate.setText(dateFormat.format(travelAlert.getLastUpdatedUtc()));
                } else {
                    alertDate.setText(dateFormat.format(travelAlert.getDateUtc()));
                }

                WebView webView = (WebView) view.findViewById(R.id.travel_alert_web_view);
                // Returning true keeps links out of the WebView and opens them through the app
                // chooser instead.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        AppUtils.openUrlChooser(url, TravelAlertFragment.this.getActivity());
                        return true;
                    }
                });
                travelAlert.getContent();
                // With an asset base URL, relative references in the content resolve against the
                // app's asset folder.
                webView.loadDataWithBaseURL("file:///android_asset/", WebViewUtils.prependStylesheets(travelAlert.getContent(), "text_view.css"), "text/html", "UTF-8", null);
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle("MD-app-NotificationDetailHdr-TravelAlert");
        setRefreshEnabled(false);
        setBackEnabled(true);
        setCloseEnabled(true);
        setNotificationsEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the close button so the next screen does not inherit it from this one.
        setCloseEnabled(false);
    }

    @Override
    public void onCloseAction() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the "Notification" entry is
        // popped as well.
        getFragmentManager().popBackStack("Notification", 1);
    }
}
