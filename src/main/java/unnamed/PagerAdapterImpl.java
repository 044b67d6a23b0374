/*
 * Each pager position is the same index in the supplied list, so the page count is simply the list
 * size.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of page fragments.
 */
public final class PagerAdapterImpl extends FragmentStatePagerAdapter {

    /**
     * Held by reference as passed in, not copied; getItem throws for a position outside the list.
     */
    private final List<Fragment> fragments;

    public PagerAdapterImpl(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
