/*
 * The activity dispatcher gets one of these builders per BaseActivity: seedInstance records the
 * activity, and build checks that it was recorded and returns a BaseActivityMembersInjectorImpl
 * over the shared ServiceLocatorImpl.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

final class BaseActivityMembersInjectorBuilderImpl extends BaseActivityMembersInjectorBuilder {
    /**
     * Null until seedInstance runs; checkNotNull there throws on null, so build sees only an unset
     * field or a real activity.
     */
    private BaseActivity activity;
    final ServiceLocatorImpl component;

    private BaseActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    /**
     * Package-visible route to the private constructor; the byte value is ignored.
     */
    BaseActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void seedInstance(BaseActivity activity) {
        this.activity = Preconditions.checkNotNull(activity);
    }

    /**
     * Throws IllegalStateException unless seedInstance was called first. The returned injector draws
     * everything from the component.
     */
    @Override
    public final AndroidInjector<BaseActivity> build() {
        if(this.activity == null) {
            throw new IllegalStateException(BaseActivity.class.getCanonicalName() + " must be set");
        }

        return new BaseActivityMembersInjectorImpl(this.component, (byte) 0);
    }
}
