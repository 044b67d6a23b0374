package unnamed;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Adapter change listener that passes a new adapter of the attached pager to
 * {@link TabLayout}.
 */
public final class TabLayoutPageListener implements TabLayoutAdapterListener {

    //region Fields

    final TabLayout tabLayout;

    /**
     * This is read on every adapter change, so set it before the pager's adapter is replaced.
     */
    public boolean selectAfterScroll;

    //endregion

    //region Constructors

    public TabLayoutPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    //endregion

    //region TabLayoutAdapterListener

    @Override
    public final void onAdapterChanged(ViewPager viewPager, ViewPagerAdapter oldAdapter, ViewPagerAdapter newAdapter) {
        // Adapter changes from any pager other than tabLayout.n are ignored.
        if (tabLayout.n == viewPager) {
            tabLayout.a(newAdapter, selectAfterScroll);
        }
    }

    //endregion
}
