/*
 * Thrown by LegacyLocationProvider when a required system location provider is switched off.
 */
package unnamed;

public final class LocationDisabledException extends LocationException {
  public LocationDisabledException(String detailMessage) {
    super(detailMessage);
  }
}
