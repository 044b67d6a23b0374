/*
 * Turns a LocationProvider's callback listener into an RxJava Observable of coordinates. On
 * subscription it starts provider updates, records each fix on the LocationService and emits it.
 * Listener errors and start failures both become onError. When the subscription is disposed, the
 * provider is stopped if it is still active.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

final class LocationEmitter implements ObservableOnSubscribe<Coordinates> {

  final LocationService service;

  final LocationProvider provider;

  private final int priority;

  public LocationEmitter(LocationService service, LocationProvider provider, int priority) {
    this.service = service;
    this.provider = provider;
    this.priority = priority;
  }

  @Override public void subscribe(final ObservableEmitter<Coordinates> emitter) {
    try {
      AppLog.debug();
      provider.startUpdates(priority, new LocationUpdateListener() {
        @Override public void onLocationUpdated(Coordinates coordinates) {
          "LocationUpdateListener onLocationUpdated: ".concat(String.valueOf(coordinates));
          AppLog.debug();

          // The fix is stored on the service before it is emitted, so getAddress and the error
          // fallback in LocationService see it.
          service.lastLocation = coordinates;
          emitter.onNext(coordinates);
        }

        @Override public void onLocationError() {
          AppLog.debug();
          emitter.onError(new RuntimeException("Error activate location source."));
        }
      });
    } catch (Throwable throwable) {
      // Start failures such as LocationDisabledException become stream errors instead of escaping
      // subscribe.
      emitter.onError(throwable);
    }

    // The disposable is registered even after a failed start. The isActive check keeps stopUpdates
    // from running on a provider that never became active.
    emitter.setDisposable(Disposables.fromRunnable(new Runnable() {
      @Override public void run() {
        if (provider.isActive()) {
          AppLog.debug();
          provider.stopUpdates();
        }
      }
    }));
  }
}
