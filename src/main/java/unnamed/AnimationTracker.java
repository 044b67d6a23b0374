package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Keeps the animators registered for drawable states and tracks the one that is currently running.
 */
final class AnimationTracker {

    /**
     * The drawable states represented by their animators.
     */
    final ArrayList<ColorTransition> stateEntries = new ArrayList<>();

    /**
     * Contains current set drawable state.
     */
    ColorTransition currentState = null;


    /**
     * The animator that is currently running.
     */
    ValueAnimator activeAnimator = null;

    /**
     * Listener attached to all registered animators; clears the running animator when it ends.
     */
    private final Animator.AnimatorListener animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            // The reference is cleared only when the active animator itself ends, so an older
            // animator finishing late cannot clear a newer one.
            if (activeAnimator == animation) activeAnimator = null;
        }
    };

    /**
     * Register an animator to handle transition for a given drawable state
     *
     * @param state  the state this animator is managing.
     * @param animator the animator to manage.
     */
    public void register(int[] state, ValueAnimator animator) {
        // Duplicates are not checked. Registering the same animator twice adds two entries and
        // attaches the listener twice.
        ColorTransition colorTransition = new ColorTransition(state, animator);
        animator.addListener(animationEndListener);
        stateEntries.add(colorTransition);
    }

}
