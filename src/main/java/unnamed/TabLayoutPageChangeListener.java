/*
 * Keeps a TabLayout's scroll position and selected tab in step with page-change callbacks. It
 * remembers the last two scroll states to decide whether the tab text and the indicator move. The
 * TabLayout is held weakly, so callbacks that arrive after it has been collected do nothing.
 */
package unnamed;

import android.support.design.widget.TabLayout;

import java.lang.ref.WeakReference;

public final class TabLayoutPageChangeListener implements OnPageChangeListener
{
    private final WeakReference<TabLayout> tabLayoutRef;
    public int previousState;
    public int currentState;

    public TabLayoutPageChangeListener(TabLayout tabLayout)
    {
        this.tabLayoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        this.previousState = this.currentState;
        this.currentState = state;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
        if (tabLayout != null) {
            // Both flags are true unless the state is 2. Then the text updates only if the prior
            // state was 1, and the indicator only if it was not 0. For example, 0 then 2 gives
            // false, false, and 1 then 2 gives true, true.
            boolean updateText = this.currentState != 2 || this.previousState == 1;
            boolean updateIndicator = this.currentState != 2 || this.previousState != 0;
            tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
        }
    }

    @Override
    public final void onPageSelected(int position)
    {
        TabLayout tabLayout = (TabLayout)this.tabLayoutRef.get();
        if (tabLayout != null) {
            if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.mTabs.size()) {
                boolean updateIndicator = this.currentState == 0 || this.currentState == 2 && this.previousState == 0 ? true : false;
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }
    }
}
