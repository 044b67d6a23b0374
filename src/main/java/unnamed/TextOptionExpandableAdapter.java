/*
 * Expandable list adapter in which each group is a TextOption and its children are the entries of
 * that option's getSubOptions array. Group rows show an expander icon when they have children and
 * a radio icon otherwise. Both row kinds show or hide a divider and pick a top, bottom or white
 * background by position. Ids are plain positions and are declared unstable.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;

import com.prinenor.jetstar.mobile.app.data.custom.TextOption;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.List;

public final class TextOptionExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<TextOption> groups;

	public TextOptionExpandableAdapter(Context context, List<TextOption> groups) {
		
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each sub-option must be a TextOption, since the child is cast to it when bound.
		return ((TextOption) getGroup(groupPosition)).getSubOptions()[childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.row_info_subitem_state,
					null);
		}

		final JsrTextView textView = (JsrTextView) view.findViewById(R.id.text);
		final View divider = view.findViewById(R.id.divider);

		textView.setTranslatedText(((TextOption) getChild(groupPosition, childPosition))
				.getName());

		// The divider visibility is set on every bind because a recycled row carries the divider
		// state of whatever it showed before; only the last child hides it.
		if (!isLastChild) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		final TextOption group = (TextOption) getGroup(groupPosition);
		// A null sub-option array counts as no children, so the group shows none.
		if(group.getSubOptions()==null)return 0;
		return group.getSubOptions().length;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view,
			ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.row_info_item_state, null);
		}

		final JsrTextView textView = (JsrTextView) view.findViewById(R.id.text);
		final View divider = view.findViewById(R.id.divider);
		final ImageView icon = (ImageView) view.findViewById(R.id.icon);

		final TextOption group = (TextOption) getGroup(groupPosition);

		textView.setTranslatedText(group.getName());

		int subCount = group.getSubOptions()!=null ? group.getSubOptions().length : 0;

		if (subCount > 0) {
			if (isExpanded) {
				icon.setImageResource(R.drawable.ic_expander_expanded);
			} else {
				icon.setImageResource(R.drawable.ic_expander_collapsed);
			}
		} else {
			icon.setImageResource(R.drawable.ic_radio_on);
		}

		// The divider is hidden under the last group and under an expanded group that has
		// children, since its child rows follow directly.
		if (groupPosition == (this.getGroupCount() - 1) || (isExpanded && subCount != 0)) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}

		// Position 0 is tested first, so with a single group that row gets the top background even
		// though it is also the last. The last group takes the bottom background only while
		// collapsed or childless; when it is expanded with children it stays white.
		if (groupPosition == 0) {
			
			view.setBackgroundResource(R.drawable.swift_container_top);
		} else if (groupPosition == (this.getGroupCount() - 1)
				&& (!isExpanded || subCount <= 0)) {
			
			view.setBackgroundResource(R.drawable.swift_container_bottom);
		} else {
			
			view.setBackgroundColor(0xFFFFFFFF);			
		}

		return view;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
