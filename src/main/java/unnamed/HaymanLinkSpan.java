/*
 * Clickable text span that, when tapped, shows a translated confirmation dialog and opens the
 * external page only if the user presses OK; Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that asks before opening the Hayman site.
 */
final class HaymanLinkSpan extends ClickableSpan {
    @Override
    public final void onClick(View widget) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(widget.getContext());
        alertDialog.setTitle(CultureManager.lookupTranslation("MT-app-FlightDetails"));
        alertDialog.setMessage(CultureManager
                .lookupTranslation("GL-AlertFullsiteRedirectNative"));
        // The tapped widget is passed along so the redirect can still reach a Context once the
        // dialog button is pressed.
        alertDialog.setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"),
                new ConfirmRedirectListener(this, widget));

        alertDialog.setNegativeButton(CultureManager.lookupTranslation("GL-CancelButton"),
                null);
        alertDialog.create().show();
    }
}
