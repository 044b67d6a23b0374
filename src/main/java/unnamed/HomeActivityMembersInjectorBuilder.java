/*
 * Builder base for creating the AndroidInjector that serves HomeActivity instances.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

public abstract class HomeActivityMembersInjectorBuilder extends AndroidInjector.Builder<HomeActivity> {
}
