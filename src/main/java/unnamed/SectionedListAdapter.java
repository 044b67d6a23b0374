/*
 * Base for list adapters that split rows into sections, relying on subclasses to map positions to
 * sections and back and to build and bind rows. getView asks the subclass for a row, then binds it
 * with a flag telling whether the row opens its section. The adapter keeps its own synchronized
 * observer list in place of BaseAdapter's. It also forwards the first visible position to any list
 * view that implements ScrollPositionListener.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import java.util.ArrayList;

/**
 * 
 * <p>Implement to provide an adapter with sectioning behaviour.</p>
 * 
 *
 */
public abstract class SectionedListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer {
  
  /**
   * isSection is true only for the first row of a section, as worked out in getView.
   */
  protected abstract void bindRow(View row, int position, boolean isSection);
  
  public abstract void bindRowAt(View row, int position, int itemViewType);
  
  public abstract View getRowView(int position, View convertView);
  
  @Override
  public abstract int getSectionForPosition(int position);
  
  @Override
  public abstract int getPositionForSection(int section);
  
  /**
   * Guarded by its own lock because registration and notification may come from different threads.
   */
  private final ArrayList<DataSetObserver> observers = new ArrayList<DataSetObserver>();
  
  public SectionListener listener;
  
  int sectionHeaderType = 1;
  int sectionItemType = 1;
  boolean hasHeaders = false;
  
  // 0 for an invalid position, 2 for the last row of a section, 1 otherwise
  public final int getItemType(int position) {
    // With sections starting at 0, 3 and 7, position 6 is in section 1 whose successor starts at
    // 7, so it returns 2; position 4 returns 1.
    if(position >= 0 && getCount() != 0) {
      final int section = getSectionForPosition(position);
      final int nextsectionpos = getPositionForSection(section + 1);
      // A -1 from getPositionForSection means there is no next section, so rows of the final
      // section always return 1.
      if(nextsectionpos != -1 && position == nextsectionpos - 1) {
        return 2;
      } else {
        return 1;
      }
    } 
    return 0;
  }    

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    //do nothing
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    // Only list views that implement ScrollPositionListener receive the first visible position;
    // the adapter ignores the others.
    if(view instanceof ScrollPositionListener) {
      ((ScrollPositionListener)view).onScrollPositionChanged(firstVisibleItem);
    }
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    final View row = getRowView(position, convertView);
    getCount();
    final int section = getSectionForPosition(position);
    final int sectionPos = getPositionForSection(section);
    // A row is a section start when its section begins at this position, e.g. position 3 in a
    // section starting at 3.
    final boolean section_visible = (sectionPos == position);
    bindRow(row, position, section_visible);
    return row;
  }
    
  /**
   * Duplicates are not rejected, so an observer added twice is notified twice.
   */
  @Override
  public void registerDataSetObserver(DataSetObserver observer) {    
    synchronized(observers) {
      observers.add(observer);
    }    
  }
  
  @Override
  public void unregisterDataSetObserver(DataSetObserver observer) {
    if(observers.contains(observer)) {
      synchronized(observers) {
        observers.remove(observer);
      }    
    }    
  }
  
  /**
   * @see android.widget.BaseAdapter#notifyDataSetChanged()
   */
  
  @Override
  public void notifyDataSetChanged() {
    //notify all registered observers
    synchronized(observers) {
      // Notification runs under the lock, so an observer that registers or unregisters from inside
      // onChanged on another thread waits until the loop ends.
      for(DataSetObserver observer: observers) {
        observer.onChanged();
      }   
    }
  }
}
