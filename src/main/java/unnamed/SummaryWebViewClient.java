/*
 * Handles page loads in the trip summary WebView. The view is made visible when a page starts and
 * again when it finishes. Every link is intercepted: links containing the contact-us route replace
 * the main container with a ContactUsFragment, and all others open in a URL chooser.
 */
package unnamed;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;

public final class SummaryWebViewClient extends WebViewClient {

    final MyTripsSummaryFragment fragment;

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        if (url.contains("/#/contact-us")) {
            final ContactUsFragment contactUsFragment = new ContactUsFragment();
            // The new fragment shows a back button, and the transaction goes on the back stack so
            // back returns to the summary.
            contactUsFragment.requestBackButton();
            final FragmentTransaction trans = this.fragment.getFragmentManager().beginTransaction();
            // All four enter, exit and pop animations use the nothing animation.
            trans.setCustomAnimations(R.anim.nothing, R.anim.nothing, R.anim.nothing, R.anim.nothing);
            trans.replace(R.id.container, contactUsFragment);
            trans.addToBackStack((String) null);
            trans.commit();
        } else {
            AppUtils.openUrlChooser(url, this.fragment.getActivity());
        }
        return true;
    }

    private SummaryWebViewClient(MyTripsSummaryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is not used; this constructor only delegates to the private one.
     */
    public SummaryWebViewClient(MyTripsSummaryFragment fragment, byte ignored) {
        this(fragment);
    }
}
