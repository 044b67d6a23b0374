package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.prinenor.jetstar.mobile.app.fragment.web.dotrez.DotRezWebFlowFragment;

/**
 * The account deletion web page ("url" argument), opened with the user's login cookie set.
 */
public final class AccountDeletionFragment extends DotRezWebFlowFragment {

    public CommandHandler analytics;

    /**
     * Uri.EMPTY without arguments or without a url.
     */
    @Override
    public Uri buildUrl() {
        final Bundle args = getArguments();
        if (args != null && args.getString("url") != null) {
            return Uri.parse(args.getString("url"));
        }
        return Uri.EMPTY;
    }

    @Override
    public void onResume() {
        super.onResume();
        setBackEnabled(true);
        setRefreshEnabled(false);
    }
}
