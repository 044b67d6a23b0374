/*
 * On each finished page, refreshes the browser's nav buttons and dismisses the loading dialog that
 * onAttach showed.
 */
package unnamed;

final class PageLoadedListener implements OnPageLoadedListener {
  final InAppBrowserFragment fragment;

  PageLoadedListener(InAppBrowserFragment browserFragment) {
    this.fragment = browserFragment;
  }

  @Override
  public final void onPageLoaded() {
    this.fragment.updateNavButtons();
    this.fragment.loadingDialog.dismiss();
  }
}
