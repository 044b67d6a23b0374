package unnamed;

/**
 * Formats passenger names for display: each word starts with a capital, e.g. "mr JOHN smith"
 * becomes "Mr John Smith".
 */
public final class PassengerNameFormatter {

    public static String format(String name) {
        return toTitleCase(name);
    }

    public static String toTitleCase(String name) {
        if (name == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(name.length());
        boolean startOfWord = true;
        for (char c : name.toCharArray()) {
            if (Character.isWhitespace(c) || c == '-' || c == '\'') {
                sb.append(c);
                startOfWord = true;
            } else {
                sb.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
                startOfWord = false;
            }
        }
        return sb.toString();
    }
}
