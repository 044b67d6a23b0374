/*
 * Generic interface with no members.
 */
package unnamed;

public interface ValueProvider<T> {
}
