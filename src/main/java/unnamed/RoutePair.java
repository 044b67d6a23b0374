/*
 * Holds an origin and destination station pair; either may be null.
 */
package unnamed;

public final class RoutePair {
    public String origin;
    public String destination;

    public RoutePair(String from, String to) {
        origin = from;
        destination = to;
    }
}
