/*
 * Deprecated marker type with no fields or methods.
 */
package unnamed;

@Deprecated
public final class LegacyMarker {
}
