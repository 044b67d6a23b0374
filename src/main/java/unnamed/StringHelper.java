/*
 * Null or zero-length counts as empty; whitespace-only text does not.
 */
package unnamed;

public final class StringHelper {
    private StringHelper() { }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
