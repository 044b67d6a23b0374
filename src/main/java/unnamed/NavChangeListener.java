/*
 * Refreshes InAppBrowserFragment's nav buttons and toolbar each time PageEventWebViewClient
 * reports that a page has started loading.
 */
package unnamed;

final class NavChangeListener implements OnNavChangedListener {
  final InAppBrowserFragment fragment;

  NavChangeListener(InAppBrowserFragment browserFragment) {
    this.fragment = browserFragment;
  }

  @Override
  public final void onNavChanged() {
    this.fragment.updateNavButtons();
  }
}
