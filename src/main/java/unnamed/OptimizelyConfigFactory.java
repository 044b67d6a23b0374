/*
 * Dagger factory whose every get() builds a new OptimizelyConfig, so each call runs startWithToken
 * and registers the variables again.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

public final class OptimizelyConfigFactory implements Factory<OptimizelyConfig> {
    private final Provider<Application> applicationProvider;

    public OptimizelyConfigFactory(Provider<Application> applicationProvider2) {
        applicationProvider = applicationProvider2;
    }

    @Override
    public final OptimizelyConfig get() {
        return new OptimizelyConfig(applicationProvider.get());
    }
}
