/*
 * Dialog button listener that opens an external web page through a browser chooser, using the
 * context of the view whose span was tapped.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * On ok, opens the Hayman site.
 *
 */
final class ConfirmRedirectListener implements DialogInterface.OnClickListener {
    final HaymanLinkSpan span;
    final View anchorView;

    ConfirmRedirectListener(HaymanLinkSpan span, View anchorView) {
        this.span = span;
        this.anchorView = anchorView;
    }

    /**
     * The which argument is ignored; HaymanLinkSpan attaches this listener only to the positive
     * button.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.openUrlChooser("http://www.hayman.com.au", anchorView.getContext());
    }
}
