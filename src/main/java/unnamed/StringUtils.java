/*
 * Null-tolerant text checks and joining: isEmpty tests length only, while hasText and hasValue
 * also treat whitespace-only text as having no value.
 */
package unnamed;

public final class StringUtils {
    private StringUtils() { }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True when the text holds at least one non-whitespace character.
     */
    public static boolean hasText(CharSequence s) {
        if (s == null) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasText.
     */
    public static boolean hasValue(CharSequence s) {
        return hasText(s);
    }

    /**
     * A null array gives false; an empty array gives true, since no value fails.
     */
    public static boolean allHaveValue(CharSequence... values) {
        if (values == null) {
            return false;
        }
        for (CharSequence value : values) {
            if (!hasValue(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null items give ""; null elements append as "null"; e.g. {1, 2} with ", " gives "1, 2".
     */
    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }
}
