/*
 * Shows a no-connection screen whose message is the translation of the net_frag_msg argument. With
 * no arguments, it keeps the layout's default text and calls AppBootstrap.initStepSix instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

public final class NoInternetFragment extends BaseFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_no_internet, null);

        Bundle args = getArguments();
        if (args == null) {
            AppBootstrap.initStepSix();
            return view;
        }

        TextView text = (TextView) view.findViewById(R.id.no_internet_message);
        // The argument holds a translation key, such as the MCI-app-InternetToCheckIn key sent by
        // NotificationDetailFragment.
        text.setText(CultureManager.lookupTranslation(args.getString("net_frag_msg")));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        showNativeHeader();
        setTitle("SO-NoInternetConnection");
        setRefreshEnabled(false);
        setBackEnabled(isBackButtonRequested());
    }
}
