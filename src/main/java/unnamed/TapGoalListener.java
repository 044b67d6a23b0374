/*
 * Wraps a view's touch listener so each event goes to the original listener first and a touch-down
 * then records a tap goal through the goal handler. The event hash guards against handling one
 * event twice while it is being dispatched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TapGoalListener implements View.OnTouchListener {
    private final View.OnTouchListener delegate;
    private int lastEventHash;
    private final String optimizelyId;
    final GoalHandler handler;

    TapGoalListener(GoalHandler handler, View.OnTouchListener delegate, String optimizelyId) {
        this.handler = handler;
        this.delegate = delegate;
        this.optimizelyId = optimizelyId;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.hashCode() == this.lastEventHash) {
            return false;
        }
        this.lastEventHash = event.hashCode();
        boolean b = false;
        try {
            if (this.delegate != null) {
                b = this.delegate.onTouch(view, event);
            }
        } finally {
            // Action 0 is MotionEvent.ACTION_DOWN; the check sits in finally so the tap is tracked
            // even when the delegate throws.
            if (event.getActionMasked() == 0) {
                this.handler.trackEvent(EventType.MOBILE_TAP, this.optimizelyId);
            }
        }
        this.lastEventHash = 0;
        return b;
    }
}
