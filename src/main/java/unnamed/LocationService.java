/*
 * Produces a single current location for a requested priority. requestLocation starts with one
 * CONTINUE signal and checks the coarse location permission. It then picks a Play services or
 * platform provider and turns the provider's updates into a stream with a timeout. The first
 * coordinate is the result, or DEFAULT_LOCATION on any error. The latest fix is kept in
 * lastLocation, which LocationEmitter and the error fallback write and getAddress reads for
 * reverse geocoding.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocationService {

  /**
   * Seconds that requestLocation waits for the first fix before the timeout error turns the result
   * into DEFAULT_LOCATION.
   */
  private static int defaultTimeout = 10;

  /**
   * Private subject concatenated after the initial CONTINUE signal in every request stream.
   */
  private final PublishSubject<ActivationResult> statusSubject;

  final Context context;

  final LocationManager locationManager;

  public Coordinates lastLocation;

  /**
   * Fallback result, longitude 0 and latitude 0, used for permission errors and timeouts, and for
   * provider errors when no fix is cached.
   */
  public static final Coordinates DEFAULT_LOCATION = new Coordinates(0d, 0d);

  public LocationService(Context context, LocationManager locationManager) {

    this.context = context;

    this.locationManager = locationManager;

    statusSubject = PublishSubject.create();
  }

  public static boolean isPlayServicesAvailable(Context context) {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
  }

  public final Single<Coordinates> requestLocation(int priority) {
    return requestLocationWithTimeout(priority, defaultTimeout);
  }

  private Single<Coordinates> requestLocationWithTimeout(int priority, int timeout) {
    // firstOrError takes the first coordinate and disposes the upstream, which runs
    // LocationEmitter's disposable and stops the provider. Any earlier error becomes
    // DEFAULT_LOCATION. For example, a denied permission makes permissionTransformer throw, and
    // the Single emits 0,0 without creating a provider.
    return Observable
        .just(ActivationResult.CONTINUE)
        .concatWith((ObservableSource<ActivationResult>) statusSubject)
        .compose(permissionTransformer())
        .compose(locationTransformer(priority, timeout))
        .onErrorReturnItem(DEFAULT_LOCATION)
        .firstOrError()
        .observeOn(Schedulers.io());
  }

  /**
   * Builds two temporary platform Location objects so that Location.distanceTo can be used, giving
   * the distance in meters.
   */
  public static double distanceBetween(Coordinates coordinate1, Coordinates coordinate2) {
    android.location.Location aLocation = new android.location.Location("");
    aLocation.setLatitude(coordinate1.latitude);
    aLocation.setLongitude(coordinate1.longitude);

    android.location.Location bLocation = new android.location.Location("");
    bLocation.setLatitude(coordinate2.latitude);
    bLocation.setLongitude(coordinate2.longitude);

    return aLocation.distanceTo(bLocation);
  }

  public final Address getAddress() {
    // Reverse-geocodes lastLocation to at most one address, and the lookup is synchronous. The
    // result is null when no geocoder is present, nothing has been recorded yet, the lookup
    // throws, or it finds nothing.
    if (Geocoder.isPresent() && lastLocation != null) {
      Geocoder geocoder = new Geocoder(context);

      List<Address> locations = null;
      try {
          locations = geocoder.getFromLocation(lastLocation.latitude, lastLocation.longitude, 1);
      } catch (Exception e) {
          e.printStackTrace();
      }

      if (null != locations && !locations.isEmpty()) {
        return locations.get(0);
      }
    }

    return null;
  }

  public final boolean hasLocationPermission() {
    // Only the coarse location permission is checked.
    int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    return result == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The check throws inside map, so a missing permission becomes a stream error that is turned
   * into DEFAULT_LOCATION before any provider is created.
   */
  private ObservableTransformer<ActivationResult, ActivationResult> permissionTransformer() {
    return upstream -> upstream.map(activationResult -> {
      if (!hasLocationPermission()) {
        throw new IllegalStateException("Location Permission Denied!");
      }

      return activationResult;
    });
  }

  private ObservableTransformer<Object, Coordinates> locationTransformer(final int priority, final int timeout) {
    // A new provider is created for each upstream signal. Play services is chosen whenever it
    // reports SUCCESS, and the platform provider is used otherwise.
    return upstream -> upstream.flatMap(o -> {
      LocationProvider provider;
      if (isPlayServicesAvailable(context)) {
        provider = new PlayServicesLocationProvider(context, locationManager);
      } else {
        provider = new LegacyLocationProvider(locationManager);
      }

      Observable<Coordinates> locationUpdates = Observable.create(new LocationEmitter(LocationService.this, provider, priority))
          .onErrorReturn(o1 -> {
            AppLog.debug();
            if (priority == LocationRequestPriority.PRIORITY_LOW_POWER) {
              lastLocation = provider.getLastLocation();
            }

            if (lastLocation != null) {
              return lastLocation;
            }
            return DEFAULT_LOCATION;
          })
          .subscribeOn(Schedulers.io());
      long seconds = timeout;
      TimeUnit unit = TimeUnit.SECONDS;
      // The timeout sits after the recovery above. If no fix arrives within timeout seconds, the
      // error reaches requestLocationWithTimeout and yields DEFAULT_LOCATION rather than
      // lastLocation.
      return locationUpdates.timeout(seconds, unit);
    });
  }
}
