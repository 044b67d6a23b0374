/*
 * Dependency-injection factory that creates a new BookingRemoteClient, and with it a fresh pair of
 * thread pools, on every get() call, using the context and device info from the providers.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;

public final class BookingRemoteClientFactory implements Factory<BookingRemoteClient> {

    private final Provider<Context> contextProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    public BookingRemoteClientFactory(Provider<Context> contextProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public final BookingRemoteClient get() {
        return new BookingRemoteClient(contextProvider.get(), deviceInfoProvider.get());
    }

}
