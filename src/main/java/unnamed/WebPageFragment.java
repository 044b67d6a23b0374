/*
 * A concrete BaseWebFragment that loads the URL from its "url" argument through a
 * UrlActionWebClient. Its empty confirmation text means the close button exits without a
 * confirmation dialog.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public class WebPageFragment extends BaseWebFragment {

    public static final String TAG = "dad";

    public static WebPageFragment newInstance() {
        return new WebPageFragment();
    }

    @Override
    public BaseWebViewClient buildWebClient() {
        // Runs from createWebView after the WebView exists, so getWebView() returns it and the
        // starting URL comes from buildUrl.
        return new UrlActionWebClient(this, getWebView(), getActivity(), getFragmentManager(), buildUrl().toString());
    }

    @Override
    public Uri buildUrl() {
        final Bundle args = getArguments();
        if (args != null) {
            return Uri.parse(args.getString("url"));
        } else {
            return Uri.EMPTY;
        }
    }

    @Override
    public String getConfirmationKvp() {
        return "";
    }
}
