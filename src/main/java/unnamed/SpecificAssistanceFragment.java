/*
 * Shows a translated specific-assistance notice in a WebView with a close button. Both views start
 * hidden, and AssistanceWebViewClient fades them in once the page finishes. Closing goes through
 * CloseClickListener, which stores the flag and finishes the fragment.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class SpecificAssistanceFragment extends BaseFragment {

  WebView webView;
  View closeButton;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_specific_assistance, null);
    // A view re-created from the back stack replaces the WebView; the old one is destroyed.
    WebViewUtils.detachAndDestroy(this.webView);
    this.webView = (WebView) view.findViewById(R.id.webview);
    this.webView.setVisibility(View.GONE);
    this.webView.setWebViewClient(new AssistanceWebViewClient(this));
    this.closeButton = view.findViewById(R.id.action_close);
    this.closeButton.setVisibility(View.GONE);
    this.closeButton.setOnClickListener(new CloseClickListener(this));
    // The HTML is the "BF01-SpecificAssistanceInfo" translation passed through
    // WebViewUtils.prependStylesheets with content_page.css; the asset base URL lets relative
    // references resolve against the app's assets.
    this.webView.loadDataWithBaseURL("file:///android_asset/", WebViewUtils.prependStylesheets(CultureManager.lookupTranslation("BF01-SpecificAssistanceInfo"), "content_page.css"), "text/html", "UTF-8", null);
    return view;
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.webView.onResume();
    setBackEnabled(true);
    setRefreshEnabled(false);
    setTitle("HP-BookFlights");
  }

  @Override
  public final void onPause() {
    super.onPause();
    this.webView.onPause();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // onCreateView destroys earlier WebViews on re-creation; this call destroys the last one when
    // the fragment itself goes.
    WebViewUtils.detachAndDestroy(this.webView);
  }
}
