/*
 * Mutable position holder in which -1 means no position has been set.
 */
package unnamed;

public final class IndexHolder {
    
    public int position = -1;
}
