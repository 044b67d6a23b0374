package unnamed;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AssistanceWebViewClient extends WebViewClient {
  final SpecificAssistanceFragment fragment;

  AssistanceWebViewClient(SpecificAssistanceFragment specificAssistanceFragment) {
    this.fragment = specificAssistanceFragment;
  }

  @Override
  public final void onPageFinished(WebView webView, String s) {
    super.onPageFinished(webView, s);
    // The views are made visible here first; until now they were hidden.
    this.fragment.webView.setVisibility(0);
    this.fragment.closeButton.setVisibility(0);
    // Fade in the page together with the close button
    div animatorset = new div();
    animatorset.a(AnimatorFactory.createAnimator(this.fragment.webView, "alpha", new float[]{
        0.0F, 1.0F
    }), AnimatorFactory.createAnimator(this.fragment.closeButton, "alpha", new float[]{
        0.0F, 1.0F
    }));
    animatorset.b(500L);
    animatorset.a();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
    // Contact-us links open ContactUsFragment inside the app. Every other link is handed to
    // AppUtils.openUrlChooser.
    if (url.contains("/#/contact-us")) {
      ContactUsFragment contactusfragment = new ContactUsFragment();
      contactusfragment.requestBackButton();
      ip fragmenttransaction = this.fragment.getFragmentManager().a();
      fragmenttransaction.a(2130771989, 2130771989, 2130771989, 2130771989);
      fragmenttransaction.b(2131296443, contactusfragment);
      fragmenttransaction.a((String) null);
      fragmenttransaction.d();
    } else {
      AppUtils.openUrlChooser(url, (Context) this.fragment.getActivity());
    }
    // Returning true for every URL means this WebView never navigates away from the assistance
    // text.
    return true;
  }
}
