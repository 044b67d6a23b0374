/*
 * Unchecked base type for location errors, carrying only a message.
 */
package unnamed;

public class LocationException extends RuntimeException {
  public LocationException(String detailMessage) {
    super(detailMessage);
  }
}
