/*
 * Builds and immediately shows simple alert dialogs with one translated OK button: one for a plain
 * title and message, one that inflates a layout and shows rich text with tappable links. Both need
 * a Context that can host a dialog, normally an Activity.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public final class AlertDialogs
{
    public static void showMessageDialog(Context context,
                                         String messageTitle,
                                         String messageText)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // A null listener on the positive button means tapping OK only dismisses the dialog.
        dialogBuilder.setTitle(messageTitle)
                .setMessage(messageText)
                .setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), null)
                .show();
    }

    public static void showHtmlDialog(
            Context context,
            String title,
            CharSequence htmlText)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View html = layoutInflater.inflate(R.layout.jsr_html_dialog, null);
        JsrTextView htmlTextView = html.findViewById(R.id.jsr_html_message);
        // LinkMovementMethod lets taps on link spans in the text open them instead of being
        // ignored.
        htmlTextView.setMovementMethod(LinkMovementMethod.getInstance());
        htmlTextView.setText(htmlText);

        dialogBuilder.setTitle(title)
                .setView(html)
                .setPositiveButton(CultureManager.lookupTranslation("GL-OKButton"), null)
                .show();
    }
}
