/*
 * Shows strings with their first letter capitalised in generic cells that cannot be selected or
 * clicked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import java.util.List;

// This is a list adapter for a list of strings that is unselectable.

public final class NonSelectableStringAdapter extends ArrayAdapter<String> {
	public NonSelectableStringAdapter(Context context, List<String> objects) {
		super(context, 0, objects);
	}
	
	@Override
	public final boolean areAllItemsEnabled() {
		// Returns false so the list treats the rows as separators, with no divider or click
		// handling assumed across all items.
		return false;
	}
	
	@Override
	public final boolean isEnabled(int position) {
		// Every position is disabled, so item clicks and selection never fire.
		return false;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView view;

		// A new view is inflated on every call and convertView is ignored; passing the parent
		// without attaching lets the parent supply layout params.
		view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.cell_generic, parent, false);

		view.setText(AppUtils.capitalize(getItem(position)));

		return view;
	}
}
