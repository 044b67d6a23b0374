package unnamed;

/**
 * Runs on every page finish, not just the first, and dismisses the loading dialog each time.
 */
final class PageLoadedListener implements OnPageLoadedListener {
  final HomepageFragment2 fragment;

  PageLoadedListener(HomepageFragment2 homepagefragment2) {
    this.fragment = homepagefragment2;
  }

  @Override
  public final void onPageLoaded() {
    this.fragment.updateNavButtons();
    this.fragment.loadingDialog.dismiss();
  }
}
