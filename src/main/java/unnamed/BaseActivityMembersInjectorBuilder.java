/*
 * Builder base for creating the AndroidInjector that serves BaseActivity instances.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

public abstract class BaseActivityMembersInjectorBuilder extends AndroidInjector.Builder<BaseActivity> {
}
