/*
 * Re-posts itself to the view's next animation frame while behavior.b is non-null and its c()
 * returns true. After that, it calls behavior.c's a(view) only if notifyOnRun is set and
 * behavior.c exists.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public final class DismissRunnable implements Runnable {
    final SwipeDismissBehavior behavior;
    private final View view;
    private final boolean notifyOnRun;

    public DismissRunnable(SwipeDismissBehavior behavior, View view, boolean notifyOnRun) {
        this.behavior = behavior;
        this.view = view;
        this.notifyOnRun = notifyOnRun;
    }

    @Override
    public final void run() {
        if (behavior.b != null && behavior.b.c()) {
            ViewUtils2.postOnAnimation(view, this);
        } else if (notifyOnRun && behavior.c != null) {
            behavior.c.a(view);
        }

    }
}
