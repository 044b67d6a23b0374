/*
 * Shows a phone contact per row with a location title, the number, opening hours, optional extra
 * information and an optional international number. A Skype entry gets the Skype icon and hides
 * the badge, while any other type shows the phone icon and the badge. Row clicks go to the public
 * clickListener field, which is read when the click happens.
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
import com.prinenor.jetstar.mobile.app.data.custom.PhoneNumber;

import java.util.List;

public final class ContactAdapter extends ArrayAdapter<PhoneNumber> {
	/**
	 * Public and assigned directly, with no setter; null means clicks are ignored.
	 */
	public OnContactClickListener clickListener;

	public ContactAdapter(Context context, List<PhoneNumber> phonenumbers) {
		super(context, 0, phonenumbers);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		final PhoneNumber item;
		final ItemHolder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.cell_contact, null);
			holder = new ItemHolder(this, (byte) 0);

			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.card_subtitle);
			holder.priceView = (TextView) convertView.findViewById(R.id.card_price);
			holder.dateView = (TextView) convertView.findViewById(R.id.card_date);
			holder.statusView = (TextView) convertView.findViewById(R.id.card_status);
			holder.iconView = (ImageView) convertView.findViewById(R.id.card_icon);
			holder.badgeView = (TextView) convertView.findViewById(R.id.card_badge);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		item = getItem(position);

		holder.titleView.setText(item.getLocation());
		holder.subtitleView.setText(item.getPhoneNumber());
		// The price view is reused to hold the opening hours; a non-empty second hours line is
		// appended after a newline, giving e.g. "Mon–Fri 9–5\nSat 9–1".
		holder.priceView.setText(item.getHoursLine1());

		if (item.getHoursLine2() != null && !item.getHoursLine2().isEmpty()) {
			holder.priceView.setText(holder.priceView.getText() + "\n" + item.getHoursLine2());
		}

		// The optional texts are hidden with GONE when null or empty, so the rows close up instead
		// of leaving a blank gap.
		if (item.getAdditionalInformation() != null && !item.getAdditionalInformation().isEmpty()) {
			holder.dateView.setText(item.getAdditionalInformation());
			holder.dateView.setVisibility(View.VISIBLE);
		} else {
			holder.dateView.setVisibility(View.GONE);
		}

		if (item.getInternationalNumber() != null && !item.getInternationalNumber().isEmpty()) {
			holder.statusView.setText(item.getInternationalNumber());
			holder.statusView.setVisibility(View.VISIBLE);
		} else {
			holder.statusView.setVisibility(View.GONE);
		}

		// The type must be non-null, as equals is called on it; only the exact, case-sensitive
		// string "Skype" takes the Skype branch.
		if (item.getType().equals("Skype")) {
			holder.iconView.setImageResource(R.drawable.skype);
			holder.badgeView.setVisibility(View.GONE);
		} else {
			holder.iconView.setImageResource(R.drawable.skype_phone);
			holder.badgeView.setVisibility(View.VISIBLE);
		}

		// Click listener
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (clickListener != null) {
					clickListener.onContactClick(item);
				}
			}
		});

		return convertView;
	}
}
