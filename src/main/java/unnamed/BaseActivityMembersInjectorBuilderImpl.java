package unnamed;

import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

/**
 * Collects the BaseActivity before an injector is built. A non-BaseActivity argument fails at the
 * cast.
 */
final class BaseActivityMembersInjectorBuilderImpl extends BaseActivityMembersInjectorBuilder {
    private BaseActivity activity;
    final ServiceLocatorImpl component;

    private BaseActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }

    BaseActivityMembersInjectorBuilderImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void a(Object activity) {
        this.activity = dro.a(((BaseActivity) activity));
    }

    /**
     * Throws IllegalStateException unless a(Object) was called first. The returned injector draws
     * everything from the component.
     */
    @Override
    public final drc a() {
        if(this.activity == null) {
            throw new IllegalStateException(BaseActivity.class.getCanonicalName() + " must be set");
        }

        return new BaseActivityMembersInjectorImpl(this.component, (byte) 0);
    }
}
