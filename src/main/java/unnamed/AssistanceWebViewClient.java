/*
 * Reveals the assistance page once it has loaded and routes every link the page tries to open.
 * When loading finishes, the fragment's hidden WebView and close button are shown and faded in. A
 * contact-us link swaps in a ContactUsFragment, and any other link goes to an external app
 * chooser.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.prinenor.jetstar.mobile.app.R;

final class AssistanceWebViewClient extends WebViewClient {
  final SpecificAssistanceFragment fragment;

  AssistanceWebViewClient(SpecificAssistanceFragment specificAssistanceFragment) {
    this.fragment = specificAssistanceFragment;
  }

  @Override
  public final void onPageFinished(WebView webView, String s) {
    super.onPageFinished(webView, s);
    // Both views start GONE in SpecificAssistanceFragment.onCreateView, so they appear only after
    // the first page finishes.
    this.fragment.webView.setVisibility(View.VISIBLE);
    this.fragment.closeButton.setVisibility(View.VISIBLE);
    // Fade in the page together with the close button
    AnimatorSet animatorset = new AnimatorSet();
    // Both alphas run from 0 to 1 over the 500 ms set below, so the two views fade in together.
    animatorset.playTogether(ObjectAnimator.ofFloat(this.fragment.webView, "alpha", new float[]{
        0.0F, 1.0F
    }), ObjectAnimator.ofFloat(this.fragment.closeButton, "alpha", new float[]{
        0.0F, 1.0F
    }));
    animatorset.setDuration(500L);
    animatorset.start();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    if (url.contains("/#/contact-us")) {
      ContactUsFragment contactusfragment = new ContactUsFragment();
      contactusfragment.requestBackButton();
      FragmentTransaction fragmenttransaction = this.fragment.getFragmentManager().beginTransaction();
      fragmenttransaction.setCustomAnimations(R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop, R.anim.dialog_noop);
      fragmenttransaction.replace(R.id.container, contactusfragment);
      fragmenttransaction.addToBackStack((String) null);
      fragmenttransaction.commit();
    } else {
      AppUtils.openUrlChooser(url, (Context) this.fragment.getActivity());
    }
    // Both branches return true, so the WebView never follows a clicked link itself; the
    // translated page stays on screen under the new fragment or chooser.
    return true;
  }
}
