package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store listing for this package. The activity is finished whether or not the store
 * opened.
 */
final class MarketClick implements DialogInterface.OnClickListener {

    final UpdateDialog owner;

    MarketClick(UpdateDialog updateDialog) {
        owner = updateDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + owner.owner.fragment.getActivity().getPackageName()));
            owner.owner.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

        owner.owner.fragment.getActivity().finish();
    }
}
