/*
 * Builds the forced update dialog from translated strings and shows it if the fragment still has
 * an activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Html;

final class UpdateDialog implements Runnable {

    final UpdateCheck owner;

    UpdateDialog(UpdateCheck updateCheck) {
        owner = updateCheck;
    }

    @Override
    public final void run() {
        
        if (owner.fragment.getActivity() != null) {

            AlertDialog.Builder updateDialog = new AlertDialog.Builder(owner.fragment.getActivity());
            updateDialog.setTitle(CultureManager.lookupTranslation("App-Update-Header"));
            // The translated text may contain HTML markup, which Html.fromHtml renders.
            updateDialog.setMessage(Html.fromHtml(CultureManager.lookupTranslation("App-Update-Text")));
            updateDialog.setPositiveButton(CultureManager.lookupTranslation("App-Update-UpdateApp"), new MarketClick(this));
            // Not cancelable, so back cannot dismiss it; its single button runs MarketClick.
            updateDialog.setCancelable(false);

            updateDialog.create().show();
        }
    }
}
