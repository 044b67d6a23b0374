/*
 * Static helpers that build a LoadingDialog with a translated message and set how it can be
 * dismissed. The dialog is returned without being shown.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds loading dialogs; the caller shows them.
 */
public final class LoadingDialogs {

    private LoadingDialogs() {
    }

    public static LoadingDialog create(Context context, String messageKey, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, messageKey);
        // Overrides LoadingDialog's non-cancelable default; in either case, touches outside the
        // dialog never cancel it.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static LoadingDialog create(Context context, String messageKey, DialogInterface.OnCancelListener cancelListener) {
        // Cancelable is forced on so that a back press can cancel the dialog and reach the
        // listener.
        LoadingDialog dialog = create(context, messageKey, true);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
