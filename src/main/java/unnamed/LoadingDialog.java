package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialog whose message is a translation key.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context, String messageKey) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
        setMessage(CultureManager.lookupTranslation(messageKey));
    }
}
