/*
 * Pager adapter for the trips screen with upcoming and past pages, plus an unlinked page only
 * while showUnlinkedTab is true. getItem builds a fresh fragment for each position, and
 * getPageTitle looks up a translated title per position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class TripsPagerAdapter extends FragmentStatePagerAdapter {
    
    /**
     * After changing this flag, callers need notifyDataSetChanged so the pager re-reads getCount
     * and adds or drops the third page through getItemPosition.
     */
    public boolean showUnlinkedTab = false;
    
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return CultureManager.lookupTranslation("MT-app-UpcomingTrips");
            case 1:
                return CultureManager.lookupTranslation("MT-app-PastTrips");
            case 2:
                return CultureManager.lookupTranslation("MT-app-UnlinkedTrips");
            default:
                // Positions outside 0 to 2 have no title.
                return null;
        }
    }

    public TripsPagerAdapter(FragmentManager dashboardActivity) {
        super(dashboardActivity);
    }
    
    @Override
    public int getCount() {
        return showUnlinkedTab ? 3 : 2;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // -2 drops the unlinked trips page once its tab is hidden
        if(!showUnlinkedTab && object instanceof MyUnlinkedTripsFragment)
            return -2;
        else
            return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position) {
            case 0:
                return new MyTripsUpcomingFragment();
            case 1:
                return new MyTripsPastFragment();
            case 2:
                return new MyUnlinkedTripsFragment();
            default:
                // Positions beyond 2 throw, since getCount never exceeds 3.
                throw new IllegalStateException("return item at position: " + String.valueOf(position));
        }
    }
}
