/*
 * Steps the in-app browser back one history entry when the WebView allows it, then refreshes the
 * nav buttons and toolbar either way.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
  final InAppBrowserFragment fragment;

  BackClickListener(InAppBrowserFragment browserFragment) {
    this.fragment = browserFragment;
  }

  @Override
  public final void onClick(View v) {
    if (this.fragment.webView.canGoBack()) {
      this.fragment.webView.goBack();
    }
    this.fragment.updateNavButtons();
  }
}
