/*
 * Dagger factory that resolves the Application from its provider on each get() and hands it to
 * AppModule.provideContext to obtain the application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApplicationContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public ApplicationContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static form of the same lookup that needs no module instance; it takes the application
     * context directly.
     */
    public static Context provideContext(Application application) {
        return application.getApplicationContext();
    }

    @Override
    public Context get() {
        return module.provideContext(applicationProvider.get());
    }
}
