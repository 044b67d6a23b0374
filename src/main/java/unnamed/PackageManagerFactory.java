/*
 * Dagger factory for PackageManager: each get() takes the Context from its provider and hands it
 * to AppModule.providePackageManager, storing nothing, so every call reaches the module again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageManagerFactory implements Factory<PackageManager> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PackageManagerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageManager get() {
        return module.providePackageManager(contextProvider.get());
    }
}
