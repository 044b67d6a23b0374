/*
 * Lists countries by their translated names, marking the current country with white text on a
 * green background and the others with light text on white. The flag view is hidden when the cell
 * is created and still receives the flag image on every bind. The current and not-current cases
 * each set both colours, so a recycled cell never keeps the highlight from its previous row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.CountrySettingsCellData;

import java.util.ArrayList;

/**
 * Adapter that displays a flag and a name for each country
 */

public final class CountrySettingsAdapter extends ArrayAdapter<CountrySettingsCellData> {
	public CountrySettingsAdapter(Context context, ArrayList<CountrySettingsCellData> objects) {
		super(context, 0, objects);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final CountrySettingsCellData countrySettingsCellData;
		final CountryViewHolder viewHolder;

		if(convertView == null) {
			// The flag is hidden only here at creation, and no bind makes it visible again.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_country_list_item, null);
			viewHolder = new CountryViewHolder(this);

			viewHolder.flagView = (ImageView) convertView.findViewById(R.id.cell_country_flag);
			viewHolder.flagView.setVisibility(View.GONE);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.cell_country_name);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CountryViewHolder) convertView.getTag();
		}

		countrySettingsCellData = getItem(position);

		viewHolder.flagView.setImageResource(countrySettingsCellData.getFlagId());
		// The stored name is a translation key resolved through CultureManager, not display text.
		viewHolder.nameView.setText(CultureManager.lookupTranslation(countrySettingsCellData.getName()));

		// Background and text colour are set in both branches because recycled cells carry the
		// previous row's colours.
		if(countrySettingsCellData.isCurrent()) {
			viewHolder.nameView.setTextColor(getContext().getResources().getColor(R.color.common_white));
			convertView.setBackgroundColor(getContext().getResources().getColor(R.color.common_green));
		} else {
			viewHolder.nameView.setTextColor(getContext().getResources().getColor(R.color.common_text_colour_light));
			convertView.setBackgroundColor(getContext().getResources().getColor(R.color.common_white));
		}

		return convertView;
	}
}
