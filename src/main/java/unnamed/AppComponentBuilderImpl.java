/*
 * Collects the Application and module objects; build then fills any missing module with a default
 * and creates a ServiceLocatorImpl, whose initialize reads these package-visible fields.
 */
package unnamed;

import dagger.internal.Preconditions;

import android.app.Application;

public final class AppComponentBuilderImpl implements AppComponentBuilder {
    ServiceModule contextModule;
    ServiceModule serviceModule;
    Application application;
    AppModule appModule;

    private AppComponentBuilderImpl() {
    }

    public AppComponentBuilderImpl(byte unused) {
        this();
    }

    @Override
    public final AppComponent build() {
        // Defaults are filled before the Application check and kept, so a later build call reuses
        // the same module objects.
        if(this.appModule == null) {
            this.appModule = new AppModule();
        }

        if(this.serviceModule == null) {
            this.serviceModule = new ServiceModule();
        }

        if(this.contextModule == null) {
            this.contextModule = new ServiceModule();
        }

        if(this.application == null) {
            throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
        }

        return new ServiceLocatorImpl(this, (byte) 0);
    }

    @Override
    public final AppComponentBuilder setApplication(Application application) {
        // Rejects null with NullPointerException and returns this for chaining.
        this.application = Preconditions.checkNotNull(application);
        return this;
    }
}
