/*
 * Injector type that fills the dependencies of a BaseActivity instance.
 */
package unnamed;

import dagger.android.AndroidInjector;

import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

public abstract interface BaseActivityMembersInjector extends AndroidInjector<BaseActivity> {
}
