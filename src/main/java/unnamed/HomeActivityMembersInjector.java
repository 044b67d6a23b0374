package unnamed;

import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

/**
 * Binds MembersInjector to HomeActivity and declares no methods of its own.
 */
public abstract interface HomeActivityMembersInjector extends MembersInjector<HomeActivity> {
}
