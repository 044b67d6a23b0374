package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts by name: a bundled font from assets/fonts/<name> when the app ships one, else the system
 * font family of that name. Each font is created once.
 */
public final class TypefaceProvider {
    private static final Map<String, Typeface> cache = new HashMap<>();

    private TypefaceProvider() {
    }

    public static synchronized Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.create(fontName, Typeface.NORMAL);
            }
            cache.put(fontName, typeface);
        }
        return typeface;
    }
}
