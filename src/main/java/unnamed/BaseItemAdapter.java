/*
 * Base list adapter that keeps its items in a list it owns. Both addAll methods change that list
 * and then notify the view, and item positions double as item ids.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over a plain list of items; subclasses supply getView.
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<>();

    public void addAll(Collection<? extends T> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Inserts at position and shifts later items back. The position must lie in 0..getCount(),
     * otherwise ArrayList throws IndexOutOfBoundsException.
     */
    public void addAll(int position, Collection<? extends T> newItems) {
        items.addAll(position, newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, an item's id changes when items are inserted ahead of it.
        return position;
    }
}
