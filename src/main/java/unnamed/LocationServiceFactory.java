package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationServiceFactory implements drl {

    private final eks<Context> contextProvider;
    private final eks<LocationManager> locationManagerProvider;

	public LocationServiceFactory(eks<Context> contextProvider, eks<LocationManager> locationManagerProvider) {

        this.contextProvider = contextProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

    /**
     * Each call builds a new LocationService, so instances from this factory do not share
     * lastLocation.
     */
    @Override
    public LocationService get() {
        return new LocationService(
            contextProvider.get(),
            locationManagerProvider.get()
        );
    }
}
