package unnamed;

import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

/**
 * Builder base for BaseActivity injectors; adds nothing to MembersInjectorBuilder.
 */
public abstract class BaseActivityMembersInjectorBuilder extends MembersInjectorBuilder<BaseActivity>{
}
