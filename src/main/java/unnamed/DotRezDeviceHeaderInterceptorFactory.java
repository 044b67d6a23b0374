package unnamed;

import dagger.internal.Factory;

/**
 * The DotRez headers: the device headers only, never X-Session, which belongs to the app's own
 * gateway.
 */
public final class DotRezDeviceHeaderInterceptorFactory implements Factory<DeviceHeaderInterceptor> {
    private final ServiceModule module;

    public DotRezDeviceHeaderInterceptorFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public DeviceHeaderInterceptor get() {
        return new DeviceHeaderInterceptor(false);
    }
}
