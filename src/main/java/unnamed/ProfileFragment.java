/*
 * On each resume, sets the profile title, enables back navigation, and turns off refresh and
 * notifications for profile screens.
 */
package unnamed;

public class ProfileFragment extends BaseFragment
{

    @Override
    public void onResume()
    {
        super.onResume();
        setTitle("MJ-app-MyProfile");
        setBackEnabled(true);
        setRefreshEnabled(false);
        setNotificationsEnabled(false);
    }
    
}
