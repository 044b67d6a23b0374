/*
 * Shows a page whose title and hint come from translation keys passed in the arguments, with a
 * button that opens the website through a chooser. The toolbar title and flags come from the
 * inherited onResume.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

public final class WebsiteInfoFragment extends ProfileFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cs_page, container, false);
        final JsrTextView titleKey = (JsrTextView) view.findViewById(R.id.mj_citsa);
        JsrTextView textKey = (JsrTextView) view.findViewById(R.id.mj_citsat);
        Bundle args = getArguments();
        // Without arguments, the two text views keep their layout defaults.
        if (args != null) {
            titleKey.setTranslatedText(args.getString("title_key"));
            textKey.setTranslatedText(args.getString("hint_key"));
        }
        JsrButton websiteBtn = (JsrButton) view.findViewById(R.id.btn_visit_website);
        websiteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppUtils.openUrlChooser("https://www.airline.example", getActivity());
            }
        });
        return view;
    }
}
