package unnamed;

import com.google.common.collect.ImmutableMap;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

/**
 * Fills a BaseActivity's fields from the shared component. Both maps given to the fragment
 * injector are empty, so no fragment is registered here.
 */
final class BaseActivityMembersInjectorImpl implements BaseActivityMembersInjector {
    final ServiceLocatorImpl component;

    BaseActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void a(Object instance) {
        // Casting fails for any instance that is not a BaseActivity.
        BaseActivity activity = (BaseActivity) instance;
        activity.fragmentInjector = drh.a(ImmutableMap.of(), ImmutableMap.of());
        activity.crashReporter = this.component.crashReporterProvider.get();
        activity.locationService = this.component.languageProvider.get();
    }

    private BaseActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }
}
