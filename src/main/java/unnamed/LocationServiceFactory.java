/*
 * Dagger factory that creates a new LocationService on every get() call from the provided Context
 * and LocationManager. Each instance therefore has its own lastLocation and status subject.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;
import android.location.LocationManager;

public final class LocationServiceFactory implements Factory<LocationService> {

    private final Provider<Context> contextProvider;
    private final Provider<LocationManager> locationManagerProvider;

	public LocationServiceFactory(Provider<Context> contextProvider, Provider<LocationManager> locationManagerProvider) {

        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    @Override
    public LocationService get() {
        return new LocationService(
            contextProvider.get(),
            locationManagerProvider.get()
        );
    }
}
