/*
 * Adapts a Gigya dialog dismissal to an OnStateChangedListener, passing on only the canceled flag
 * and ignoring the response object.
 */
package unnamed;

import com.gigya.socialize.GSObject;
import com.gigya.socialize.android.event.GSDialogListener;

public final class DialogStateListener implements GSDialogListener {
    final LoginManager loginManager;
    final OnStateChangedListener stateListener;

    public DialogStateListener(LoginManager loginManager, OnStateChangedListener onStateChangedListener) {
        this.loginManager = loginManager;
        this.stateListener = onStateChangedListener;
    }

    @Override
    public final void onDismiss(boolean canceled, GSObject response) {
        this.stateListener.onStateChanged(canceled);
    }
}
