/*
 * A LoadingWebFragment that narrows the sliding menu's touch area while its view exists and
 * restores full-screen touch once the view is destroyed. Subclasses implement initContent, which
 * runs after the WebView and loading dialog are set up in onAttach, and they can load further
 * pages through loadUri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SlidingWebFragment extends LoadingWebFragment {
    protected abstract void initContent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContent();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setSlidingMenuTouchMargin();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setSlidingMenuTouchFullscreen();
    }

    public final void loadUri(Uri uri) {
        // Adds the same tracking parameter that WebFragment.onCreate adds to its first URL.
        Uri withTracking = navigationHelper.appendTrackingParam(uri);

        webView.loadUrl(withTracking.toString());
    }
}
