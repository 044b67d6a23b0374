package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.data.custom.DeviceInfo;

/**
 * Each get creates a new client, and each client starts its own pair of thread pools.
 */
public final class BookingRemoteClientFactory implements drl<BookingRemoteClient> {

    private final eks<Context> contextProvider;
    private final eks<DeviceInfo> deviceInfoProvider;

    public BookingRemoteClientFactory(eks<Context> contextProvider, eks<DeviceInfo> deviceInfoProvider) {
        this.contextProvider = contextProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public final BookingRemoteClient get() {
        return new BookingRemoteClient(contextProvider.get(), deviceInfoProvider.get());
    }

}
