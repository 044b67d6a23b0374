/*
 * Observes a data set and makes the same call on the held TabLayout whether the data changed or
 * was invalidated, so both events are handled alike.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.design.widget.TabLayout;

public final class TabLayoutDataObserver extends DataSetObserver
{
    final TabLayout tabLayout;

    public TabLayoutDataObserver(TabLayout layout)
    {
        tabLayout = layout;
    }

    @Override
    public final void onChanged()
    {
        tabLayout.b();
    }

    @Override
    public final void onInvalidated()
    {
        tabLayout.b();
    }
}
