/*
 * Dagger factory that resolves the Boxever repository on each get() and passes it to
 * AppModule.provideDeviceInfo. That method pairs the repository with the build manufacturer and
 * model in a new DeviceInfo.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final AppModule module;
    private final Provider<BoxeverRepository> boxeverRepositoryProvider;

    public DeviceInfoFactory(AppModule module, Provider<BoxeverRepository> boxeverRepositoryProvider) {
        this.module = module;
        this.boxeverRepositoryProvider = boxeverRepositoryProvider;
    }

    @Override
    public DeviceInfo get() {
        return module.provideDeviceInfo(boxeverRepositoryProvider.get());
    }
}
