/*
 * ElevationTarget whose target is the host's elevation plus its pressed translation Z, both read
 * again on every call.
 */
package unnamed;

final class ViewportSpacing extends ElevationTarget {
  final ElevationHost host;

  ViewportSpacing(ElevationHost elevationHost) {
    super(elevationHost, (byte)0);
    this.host = elevationHost;
  }

  @Override
  final protected float computeTarget() {
    return host.elevation + host.pressedTranslationZ;
  }
}
