/*
 * Holder pairing an int color array with a ValueAnimator; both references are final.
 */
package unnamed;

import android.animation.ValueAnimator;

final class ColorTransition {

  final int[] colors;

  final ValueAnimator animator;

  ColorTransition(int[] colors, ValueAnimator animator) {
    this.colors = colors;
    this.animator = animator;
  }
}
