/*
 * Dagger factory that resolves the Application on each get() and passes it to
 * AppModule.provideCulture, which reads the saved culture string from JsrPreferences.
 */
package unnamed;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CultureFactory implements Factory<String> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public CultureFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public String get() {
        return module.provideCulture(applicationProvider.get());
    }
}
