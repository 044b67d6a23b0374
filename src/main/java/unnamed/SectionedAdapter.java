/*
 * An ordered list of pieces holds every row, each a ListAdapter; a single view is wrapped in a
 * private one-row adapter. Every position lookup walks the pieces, subtracting each piece's count
 * until the position falls inside one, then delegates with that local index. View types are
 * shifted by the type counts of earlier pieces so they do not collide. One shared observer relays
 * changes in added adapters to this adapter's own observers.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that shows single views and whole adapters one after the other, in the order they
 * were added.
 */
public class SectionedAdapter extends BaseAdapter {

    /**
     * Order of addition is the display order; nothing is ever removed.
     */
    private final List<ListAdapter> pieces = new ArrayList<>();

    /**
     * Registered on every added adapter so a change in any piece refreshes the whole list.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addView(View view) {
        // Wrapped views get no observer; setVisible notifies on their behalf.
        pieces.add(new SingleViewAdapter(view));
    }

    /**
     * A view added with addView counts as a row only while visible.
     */
    public void setVisible(View view, boolean visible) {
        for (ListAdapter piece : pieces) {
            // Matched by identity, so a view added twice is toggled in both places.
            if (piece instanceof SingleViewAdapter && ((SingleViewAdapter) piece).view == view) {
                ((SingleViewAdapter) piece).visible = visible;
            }
        }
        notifyDataSetChanged();
    }

    public void addAdapter(ListAdapter adapter) {
        // Registering first means this adapter hears every later change in the piece.
        adapter.registerDataSetObserver(observer);
        pieces.add(adapter);
    }

    @Override
    public int getCount() {
        int count = 0;
        // A hidden single view counts 0 here, so it takes no position.
        for (ListAdapter piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            // Example: counts 1, 3 and 2 with position 2; 2 is not below 1 so it becomes 1, which
            // is below 3, giving item 1 of the second piece.
            if (position < size) {
                return piece.getItem(position);
            }
            position -= size;
        }
        // Null for a position past the total count.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever earlier rows change.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int types = 0;
        for (ListAdapter piece : pieces) {
            // Each wrapped view adds 1 here, the BaseAdapter default, even though its row ignores
            // recycling.
            types += piece.getViewTypeCount();
        }
        // ListView rejects a count below 1 and reads it when the adapter is set, so pieces should
        // be added before then.
        return Math.max(types, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                int type = piece.getItemViewType(position);
                // Negative types such as IGNORE_ITEM_VIEW_TYPE pass unchanged; others shift, e.g.
                // with type counts 1 and 2, type 1 of the second piece becomes 2.
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            typeOffset += piece.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because wrapped views are disabled rows.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.isEnabled(position);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (ListAdapter piece : pieces) {
            int size = piece.getCount();
            if (position < size) {
                return piece.getView(position, convertView, parent);
            }
            position -= size;
        }
        return null;
    }

    /**
     * One fixed view, not clickable.
     */
    private static final class SingleViewAdapter extends BaseAdapter {
        private final View view;
        private boolean visible = true;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            // While hidden the piece has no rows, so getView is never asked for it.
            return visible ? 1 : 0;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Ignored type keeps ListView from recycling this row, since the same view instance is
            // returned each time.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }
    }
}
