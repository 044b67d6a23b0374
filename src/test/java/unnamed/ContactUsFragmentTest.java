/*
 * Checks that starting the home activity with a VIEW intent for a contact-numbers web link lands
 * on the contact-us fragment with its list shown. The backend serves two countries so that the
 * screen has numbers, and the push opt-in flag is set first so that no prompt comes before the
 * screen.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class ContactUsFragmentTest extends AppTest {

    /**
     * Same map shape as the contact-us content in the country test, with the category id, category
     * and type the same for every entry.
     */
    private static Map<String, Object> number(String countryCode, String country, String phoneNumber) {
        Map<String, Object> number = new HashMap<>();
        number.put("CountryCode", countryCode);
        number.put("Country", country);
        number.put("CategoryId", "Reservations");
        number.put("Category", "Reservations");
        number.put("PhoneNumber", phoneNumber);
        number.put("Type", "Phone");
        return number;
    }

    @Test
    public void aContactNumbersLinkOpensContactUs() throws Exception {
        backend.put("content/ContactUsContent/en_AU", new Object[] {
                number("AU", "Australia", "131538"), number("NZ", "New Zealand", "0800800015")});
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        // The link's path ends in contact-us/contact-numbers, and the activity gets it as its
        // starting intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.airline.example/au/en/contact-us/contact-numbers"));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, link).setup().get();

        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContactUsFragment);
        // instanceof is false for null, so this also proves the list view exists.
        assertTrue(activity.findViewById(R.id.contact_us_list) instanceof ListView);
    }
}
