package unnamed;

import android.view.View;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

/** The header of the unlinked trips tab: a title and an info line. */
public class HeaderCellViewHolder {
    public final JsrTextView header;
    public final JsrTextView headerInfo;
    public final View headerContainer;

    public HeaderCellViewHolder(View view) {
        header = view.findViewById(R.id.header);
        headerInfo = view.findViewById(R.id.header_info);
        headerContainer = view.findViewById(R.id.header_container);
    }
}
