package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * The toolbar is removed only when the hide animation ends, so updateNavButtons still sees it as
 * visible while the animation runs.
 */
final class HideAnimationListener implements android.view.animation.Animation.AnimationListener {
  final HomepageFragment2 fragment;

  HideAnimationListener(HomepageFragment2 homepagefragment2) {
    this.fragment = homepagefragment2;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this.fragment.toolbar.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
