/*
 * Starts the splash card's two closing flips, the left pair with 0 and the right pair with 200.
 * Only the right flip carries FadeOutEnd, which decides whether the splash ends.
 */
package unnamed;

final class FadeOut implements Runnable {

    final SplashFragment fragment;

    FadeOut(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        
        FlipCardLayout card = fragment.splashView;
        FlipCompleteListener next = new FadeOutEnd(this);

        card.animateFlip(card.backTopLeft, card.frontBottomLeft, 0, null);
        card.animateFlip(card.backTopRight, card.frontBottomRight, 200, next);
    }
}
