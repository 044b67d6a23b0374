/*
 * Dagger factory for PackageInfo: each get() asks the Context provider for its current Context and
 * passes it to AppModule.providePackageInfo, keeping no result of its own between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PackageInfoFactory implements Factory<PackageInfo> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public PackageInfoFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageInfo get() {
        return module.providePackageInfo(contextProvider.get());
    }
}
