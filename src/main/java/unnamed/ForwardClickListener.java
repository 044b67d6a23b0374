package unnamed;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
  final HomepageFragment2 fragment;

  ForwardClickListener(HomepageFragment2 homepagefragment2) {
    this.fragment = homepagefragment2;
  }

  @Override
  public final void onClick(View v) {
    if (this.fragment.webView.canGoForward()) {
      this.fragment.webView.goForward();
    }
    // The buttons are refreshed after every click, even when there was nothing to go forward to.
    this.fragment.updateNavButtons();
  }
}
