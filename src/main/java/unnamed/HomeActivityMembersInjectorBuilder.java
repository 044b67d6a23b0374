package unnamed;

import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

/**
 * Builder base for HomeActivity injectors; adds nothing to MembersInjectorBuilder.
 */
public abstract class HomeActivityMembersInjectorBuilder extends MembersInjectorBuilder<HomeActivity> {
}
