/*
 * Mirrors BackClickListener for forward history: it steps forward when the WebView can, then
 * refreshes the nav buttons and toolbar.
 */
package unnamed;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
  final InAppBrowserFragment fragment;

  ForwardClickListener(InAppBrowserFragment browserFragment) {
    this.fragment = browserFragment;
  }

  @Override
  public final void onClick(View v) {
    if (this.fragment.webView.canGoForward()) {
      this.fragment.webView.goForward();
    }
    this.fragment.updateNavButtons();
  }
}
