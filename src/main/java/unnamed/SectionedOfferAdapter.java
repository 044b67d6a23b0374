/*
 * Presents named sections of station items as one flat list with section headers and a fast-scroll
 * index. Each section pairs a name with items of (label key, show-icon flag). A flat position is
 * found by walking the sections and subtracting the sizes of earlier ones, so with section sizes
 * [2, 3] position 3 is section 1, item 1. getRowView inflates and labels the row, bindRow then
 * decides whether its header shows, and bindRowAt styles a separate header view. The same walk is
 * repeated in getItemTitle, getRowView and getSectionForPosition, so they must agree if the
 * section layout changes.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.util.List;
import java.util.Locale;

public final class SectionedOfferAdapter extends SectionedListAdapter {
    Context context;
    public List<Pair<String, List<Pair<String, Boolean>>>> sections;

    public SectionedOfferAdapter(Context context, List<Pair<String, List<Pair<String, Boolean>>>> sections) {
        this.sections = sections;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The row total is the sum of item counts; section names take no position of their own.
        int count = 0;
        for (int i = 0; i < sections.size(); i++) {
            count += sections.get(i).second.size();
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getItemTitle(position);
    }

    private String getItemTitle(int position) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (position >= offset && position < sections.get(i).second.size() + offset) {
                return sections.get(i).second.get(position - offset).first;
            }
            offset += sections.get(i).second.size();
        }
        // Positions past the last item return null.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final void bindRow(View view, int section, boolean isNew) {
        // Relies on the tag that getRowView sets on every row view.
        final SectionRowHolder holder = (SectionRowHolder) view.getTag();
        // the search list and "all" option sections get no header
        int sectionIndex = getSectionForPosition(section);
        // The header shows only for the first row of a section (isNew) whose name is neither
        // special key; a position outside every section yields -1 and no header.
        boolean showSectionName = isNew && sectionIndex >= 0 && (sectionIndex >= sections.size() || (!sections.get(sectionIndex).first.equals("search_list") && !sections.get(sectionIndex).first.equals("all_option")));
        if (showSectionName) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.g_transparent_bg));
            JsrTextView labelView = (JsrTextView) view.findViewById(R.id.header_item_label);
            labelView.setTextColor(context.getResources().getColor(R.color.c_white));
            labelView.setText(getSectionTitles()[getSectionForPosition(section)].toUpperCase(Locale.getDefault()));
            return;
        }
        // Hidden with GONE, so rows inside a section take no header space.
        holder.label.setVisibility(View.GONE);
    }

    @Override
    public final View getRowView(int position, View convertView) {
        SectionRowHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_listview_item_row, null);
            holder = new SectionRowHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.header_item_label);
            holder.title = (JsrTextView) convertView.findViewById(R.id.text1);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon1);
            convertView.setTag(holder);
        } else {
            holder = (SectionRowHolder) convertView.getTag();
        }

        String itemTitle = getItemTitle(position);
        String label = CultureManager.getBfairLabel(itemTitle);
        holder.title.setText(label);
        boolean hasIcon = false;
        int offset = 0;
        int i = 0;
        // Repeats the position walk to read the item's show-icon flag; a position outside all
        // sections leaves it false.
        while (true) {
            if (i >= sections.size()) {
                break;
            } else if (position >= offset && position < sections.get(i).second.size() + offset) {
                hasIcon = sections.get(i).second.get(position - offset).second.booleanValue();
                break;
            } else {
                offset += sections.get(i).second.size();
                i++;
            }
        }
        // Hidden with INVISIBLE, so rows without an icon keep its space and titles stay aligned.
        holder.icon.setVisibility(hasIcon ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public final void bindRowAt(View convertView, int sectionIndex, int state) {
        TextView label = (TextView) convertView;
        label.setText(getSectionTitles()[getSectionForPosition(sectionIndex)]);
        // state becomes the alpha byte: state 255 gives background 0xFFBBFFBB and opaque black
        // text, while state 0 makes both fully transparent.
        label.setBackgroundColor(0xbbffbb | (state << 24));
        label.setTextColor(state << 24);
    }

    @Override
    public final int getPositionForSection(int section) {
        // Out-of-range sections are clamped: with sizes [2, 3], section 7 becomes 1 and returns 2,
        // and a negative section returns 0.
        if (section < 0) {
            section = 0;
        }
        if (section >= sections.size()) {
            section = sections.size() - 1;
        }
        int count = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (section == i) {
                return count;
            }
            count += sections.get(i).second.size();
        }
        // Reached only when there are no sections, since the clamp then yields -1.
        return 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        int x = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (position >= x && position < sections.get(i).second.size() + x) {
                return i;
            }
            x += sections.get(i).second.size();
        }
        // -1 marks a position that lies in no section.
        return -1;
    }

    @Override
    public final Object[] getSections() {
        return getSectionTitles();
    }

    /**
     * Builds a fresh array of section names on each call; it also serves as the fast-scroll index.
     */
    private String[] getSectionTitles() {
        String[] result = new String[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            result[i] = sections.get(i).first;
        }
        return result;
    }
}
