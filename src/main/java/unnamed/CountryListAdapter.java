/*
 * Binds each CountryNumbers into a recycled country row that shows the country name. It also shows
 * a flag when a drawable named after the lowercased country code exists, and hides the flag image
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.custom.CountryNumbers;

import java.util.List;
import java.util.Locale;

/**
 * Lists the contact-us countries by name, each with its contact flag when one is bundled.
 */
public final class CountryListAdapter extends ArrayAdapter<CountryNumbers> {

    public CountryListAdapter(Context context, List<CountryNumbers> countries) {
        super(context, 0, countries);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching it, so the row gets the list's layout
            // params while the ListView adds the row itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_country_list_item, parent, false);
        }
        // getCountryCode() must not be null here, because it is lowercased below to build the
        // drawable name.
        final CountryNumbers country = getItem(position);
        final TextView name = (TextView) convertView.findViewById(R.id.cell_country_name);
        final ImageView flag = (ImageView) convertView.findViewById(R.id.cell_country_flag);
        name.setText(country.getCountryName());
        // "NZ" gives "contactflag_nz", as on the contact-us screen; 0 means no such drawable.
        final int flagId = getContext().getResources().getIdentifier(
                "contactflag_" + country.getCountryCode().toLowerCase(Locale.ROOT), "drawable", getContext().getPackageName());
        // Visibility is set in both branches because a recycled row may still carry the flag state
        // of the country it showed last.
        if (flagId != 0) {
            flag.setImageResource(flagId);
            flag.setVisibility(View.VISIBLE);
        } else {
            flag.setVisibility(View.GONE);
        }
        return convertView;
    }
}
