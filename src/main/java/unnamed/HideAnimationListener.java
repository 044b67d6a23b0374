/*
 * Completes the toolbar slide-out that InAppBrowserFragment.updateNavButtons starts.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class HideAnimationListener implements android.view.animation.Animation.AnimationListener {
  final InAppBrowserFragment fragment;

  HideAnimationListener(InAppBrowserFragment browserFragment) {
    this.fragment = browserFragment;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    // The toolbar stays VISIBLE while it slides out; setting GONE here lets a later
    // updateNavButtons see it as hidden and slide it back in.
    this.fragment.toolbar.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
