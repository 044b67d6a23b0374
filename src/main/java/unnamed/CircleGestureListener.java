/*
 * Wraps a view's existing touch listener so that each event reaches it first and is then fed to a
 * stroke recorder. A touch-down clears the points and starts recording, moves append their
 * historical and current positions, and the touch-up ends the stroke and tests whether the points
 * form a circle. A circle activates the preview data store in NORMAL mode, or opens the activity
 * watcher on the current experiment in PREVIEW mode. Nothing is recorded while the owner disallows
 * tracking.
 */
package unnamed;

import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class CircleGestureListener implements View.OnTouchListener {

    /**
     * 0 before any stroke, 1 while a stroke is being recorded, 2 once it has ended; moves and the
     * circle test only act in state 1.
     */
    private int state = 0;
    private final List<Pair<Float, Float>> points = new ArrayList<Pair<Float, Float>>();
    private int lastEventHash;  // Prevents handling the same event again while it is being dispatched
    private final View.OnTouchListener delegate;
    private final SdkClient owner;

    public static void wrap(View view, SdkClient owner) {
        final View.OnTouchListener delegate = GoalHandler.findTouchListener(view, owner);
        // Views already wrapped by this class or by a goal listener are skipped, so repeated calls
        // don't stack wrappers; a null delegate is allowed.
        if (!(delegate instanceof CircleGestureListener) && !(delegate instanceof GoalTouchListener)) {
            view.setOnTouchListener(new CircleGestureListener(delegate, owner));
        }
    }

    private CircleGestureListener(View.OnTouchListener delegate, SdkClient owner) {
        this.delegate = delegate;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.hashCode() == lastEventHash)
            return false;
        lastEventHash = event.hashCode();

        boolean result = false;
        try {
            if (this.delegate != null)
                result = this.delegate.onTouch(view, event);
        } finally {
            // Tracking sits in the finally block so the stroke is still recorded when the delegate
            // throws.
            track(event);
        }
        lastEventHash = 0;
        return result;
    }

    private void track(MotionEvent event) {
        if (!owner.isTrackingAllowed()) {
            return;
        }

        final int eventType = event.getActionMasked();
        switch (eventType) {
            case MotionEvent.ACTION_DOWN:
                this.points.clear();
                this.state = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.state == 1) {
                    // Batched moves carry earlier samples in their history, and adding them before
                    // the current point keeps the points in time order.
                    for (int i = 0, historySize = event.getHistorySize(); i < historySize; i++) {
                        final Pair pair = new Pair(Float.valueOf(event.getHistoricalX(i)), Float.valueOf(event.getHistoricalY(i)));
                        this.points.add((Pair<Float, Float>)pair);
                    }
                    final Pair pair2 = new Pair(Float.valueOf(event.getX()), Float.valueOf(event.getY()));
                    this.points.add((Pair<Float, Float>)pair2);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == 1) {
                    state = 2;
                    if (isCircular()) {
                        if (SdkClient.getMode() == Mode.NORMAL) {
                            owner.previewDataStore.activate();
                        } else if (SdkClient.getMode() == Mode.PREVIEW) {
                            ActivityWatcher.open(owner.experimentRunner.current);
                        }
                    }
                }
                break;
        }
    }

    // If the stroke is a circle or close to a circle
    private boolean isCircular() {
        // A stroke with fewer than ten samples is never judged circular.
        if (this.points.size() < 10) {
            return false;
        }
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (final Pair pair : this.points) {
            sumX += (float)pair.first;
            sumY += (float)pair.second;
        }
        // The centroid of all samples is taken as the circle's centre.
        final float centerX = sumX / this.points.size();
        final float centerY = sumY / this.points.size();
        float radiusSum = 0.0f;
        for (final Pair pair2 : this.points) {
            final float x = (float)pair2.first;
            final float y = (float)pair2.second;
            radiusSum = (float) (radiusSum + Math.sqrt(Math.pow(x - centerX, 2.0) + Math.pow(y - centerY, 2.0)));
        }
        final float meanRadius = radiusSum / this.points.size();
        // Strokes whose mean distance from the centre is under 100 pixels are rejected as too
        // small.
        if (meanRadius < 100.0f) {
            return false;
        }
        float deviationSum = 0.0f;
        for (final Pair pair3 : this.points) {
            final float x = (float)pair3.first;
            final float y = (float)pair3.second;
            final double distance = Math.sqrt(Math.pow(x - centerX, 2.0) + Math.pow(y - centerY, 2.0));
            deviationSum = (float) (deviationSum + Math.abs(meanRadius - distance) / meanRadius);
        }
        // Each sample's deviation is its distance from the mean radius as a fraction of that
        // radius; with mean radius 150, samples at 120 and 180 each deviate 0.2, so a stroke made
        // only of such samples averages exactly 0.2 and fails, while tighter strokes pass.
        return deviationSum / this.points.size() < 0.2;
    }
}
