package unnamed;

/**
 * Registered as a page-start listener, so the buttons track history as each navigation begins.
 */
final class NavChangeListener implements OnNavChangedListener {
  final HomepageFragment2 fragment;

  NavChangeListener(HomepageFragment2 homepagefragment2) {
    this.fragment = homepagefragment2;
  }

  @Override
  public final void onNavChanged() {
    this.fragment.updateNavButtons();
  }
}
