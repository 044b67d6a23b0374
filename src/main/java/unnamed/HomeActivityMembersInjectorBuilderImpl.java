/*
 * The activity dispatcher gets one of these builders per HomeActivity: seedInstance records the
 * activity, and build checks that it was recorded and returns a new
 * HomeActivityMembersInjectorImpl, which sets up its own fragment builder providers.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import com.prinenor.jetstar.mobile.app.activity.HomeActivity;

final class HomeActivityMembersInjectorBuilderImpl extends HomeActivityMembersInjectorBuilder {
    /**
     * Null until seedInstance runs; checkNotNull there throws on null, so build sees only an unset
     * field or a real activity.
     */
    private HomeActivity activity;
    final ServiceLocatorImpl component;

    private HomeActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    /**
     * The byte is ignored; this delegates to the private constructor.
     */
    HomeActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void seedInstance(HomeActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * Throws IllegalStateException unless seedInstance was called first. The returned injector draws
     * everything from the component.
     */
    @Override
    public final AndroidInjector<HomeActivity> build() {
        if(this.activity == null) {
            throw new IllegalStateException(HomeActivity.class.getCanonicalName() + " must be set");
        }

        return new HomeActivityMembersInjectorImpl(this.component, (byte) 0);
    }
}
