/*
 * Injector type that fills the dependencies of a HomeActivity instance.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

public abstract interface HomeActivityMembersInjector extends AndroidInjector<HomeActivity> {
}
