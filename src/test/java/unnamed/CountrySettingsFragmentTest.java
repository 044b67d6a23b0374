/*
 * Switches the app's country from the drawer and checks that the drawer labels follow the new
 * culture's translations. The backend serves one translated key for each of two cultures. The test
 * waits for the English label and opens country settings. It taps the row whose item carries the
 * ja-JP locale and waits for the Japanese label. Finally it checks that an item the backend does
 * not translate keeps its English text and that the chosen culture is stored in preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.CountrySettingsCellData;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

public class CountrySettingsFragmentTest extends AppTest {

    /**
     * Wraps a single Key/Value pair in a one-element array, the shape the translation content is
     * served in.
     */
    private static Object[] translation(String key, String value) {
        Map<String, String> entry = new java.util.HashMap<>();
        entry.put("Key", key);
        entry.put("Value", value);
        return new Object[] {entry};
    }

    /** The translated title of a drawer item. */
    private static String drawerText(HomeActivity activity, int id) {
        // A drawer item's first child is the container that holds its views; the first TextView in
        // it is taken as the title, and null comes back when it has none.
        ViewGroup container = (ViewGroup) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TextView) {
                return ((TextView) container.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void switchingTheCountryChangesTheTranslatedTexts() throws Exception {
        backend.put("content/mobileSiteContent/en_AU", translation("GL-ChangeCountry", "Change country"));
        backend.put("content/mobileSiteContent/ja-JP", translation("GL-ChangeCountry", "国の変更"));
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);

        // Waiting for the English label first means the en_AU translations are in use before the
        // switch.
        await(() -> "Change country".equals(drawerText(activity, R.id.change_country)));
        ((ViewGroup) activity.findViewById(R.id.change_country)).getChildAt(0).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CountrySettingsFragment);
        ListView countries = activity.findViewById(R.id.country_settings_list);
        // Stays -1 if no row carries ja-JP; if several do, the last matching row wins.
        int japan = -1;
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            Object item = countries.getAdapter().getItem(i);
            // Matches on the row's data item, not its text, so the check does not depend on how
            // the country is labelled.
            if (item instanceof CountrySettingsCellData && "ja-JP".equals(((CountrySettingsCellData) item).getJsLocale())) {
                japan = i;
            }
        }
        Shadows.shadowOf(countries).performItemClick(japan);
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomepageFragment);
        await(() -> "国の変更".equals(drawerText(activity, R.id.change_country)));
        // Words the backend doesn't send come from the bundled English ones.
        assertEquals("Book flights", drawerText(activity, R.id.book_flights));

        // The stored culture uses the hyphenated ja-JP form, the same form as the content path
        // served above.
        assertEquals("ja-JP", JsrPreferences.getJetstarCulture(activity));
    }
}
