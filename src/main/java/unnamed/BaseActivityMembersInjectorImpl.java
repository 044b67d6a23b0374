/*
 * Fills a BaseActivity's injected fields from the application graph: an empty fragment dispatcher,
 * plus a crash reporter and a location service taken from the graph's memoized providers.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;

final class BaseActivityMembersInjectorImpl implements BaseActivityMembersInjector {
    final ServiceLocatorImpl component;

    BaseActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    @Override
    public final void inject(BaseActivity instance) {
        BaseActivity activity = instance;
        // Both maps are empty, so this dispatcher has no fragment factories to hand out.
        activity.fragmentInjector = DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
        activity.crashReporter = this.component.crashReporterProvider.get();
        // locationService comes from languageProvider, which is the graph's LocationService
        // provider.
        activity.locationService = this.component.languageProvider.get();
    }

    private BaseActivityMembersInjectorImpl(ServiceLocatorImpl componentImpl) {
        this.component = componentImpl;
    }
}
