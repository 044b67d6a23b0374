/*
 * Checks CultureManager's lookups once a culture's translations are fetched. The shipped content
 * is loaded and the culture is set both in preferences and on CultureManager. The translations are
 * then fetched, and the test checks a route caption formatted from two airport keys, airport
 * labels by code and the fallback for an unknown key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import org.junit.Test;

public class CultureManagerTest extends AppTest {

    /** Fetches the translations of the app's culture and waits until they are in use. */
    static void fetchTranslations(String culture, String jetstarCulture) throws Exception {
        backend.loadShippedData();
        JsrPreferences.setJetstarCulture(JsrApplication.getAppContext(), jetstarCulture);
        CultureManager.currentCulture = culture;
        CultureManager.fetchCultureContent();
        await(() -> CultureManager.hasTranslation("SO-NearestAirports"));
    }

    @Test
    public void fetchesTheTranslationsOfTheCultureAndFallsBackToTheKey() throws Exception {
        fetchTranslations("ja_jp", "ja_JP");

        assertEquals("シドニーから東京（成田）", CultureManager.formatTranslation("GL-RouteCaption", "BFAIR-SYD", "BFAIR-NRT"));
        assertEquals("東京（成田）", CultureManager.getBfairLabel("NRT"));
        // MEL is expected back unchanged, so a code without a label returns the code itself.
        assertEquals("MEL", CultureManager.getBfairLabel("MEL"));
        // A key with no translation comes back as the key.
        assertEquals("No-Such-Key", CultureManager.lookupTranslation("No-Such-Key"));
        assertEquals("シドニー", CultureManager.getLocalizedString("BFAIR-SYD"));
    }
}
