/*
 * Drives the contact-us screen end to end under Robolectric. The test serves two countries as the
 * backend's contact-us content and opens the home activity. It taps help in the drawer and checks
 * that the culture's country number is listed. It then picks another country in the country list
 * and checks that only the new country's number remains. The helpers flatten adapter rows into
 * their visible texts, so the assertions check what a user would read.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.AppTest;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.fragment.homepage.HomepageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Contact us, with the call-centre numbers the backend gives for each country. */
public class ContactUsCountryTest extends AppTest {

    /**
     * Assigned by the test before content() is called, since content() reads this activity's
     * fragment manager.
     */
    private HomeActivity activity;

    private Object content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * One contact-number entry in the key/value shape the content is served in; only the country
     * code, country name and phone number vary between calls.
     */
    private static Map<String, Object> number(String countryCode, String country, String phoneNumber) {
        Map<String, Object> number = new HashMap<>();
        number.put("CountryCode", countryCode);
        number.put("Country", country);
        number.put("CategoryId", "GEN");
        number.put("Category", "Reservations");
        number.put("PhoneNumber", phoneNumber);
        number.put("Type", "Local");
        return number;
    }

    /** The texts shown in the rows of a list. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        // A null list or a list without an adapter gives an empty result, because the loop checks
        // the adapter on every pass; each row is built fresh with a null convertView and flattened
        // by collect.
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), texts);
        }
        return texts;
    }

    /**
     * Depth-first walk: a TextView adds its text and is not searched further, a ViewGroup is
     * searched child by child in order, and any other view adds nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void choosingACountryShowsItsNumbers() throws Exception {
        backend.put("content/ContactUsContent/en_AU", new Object[] {
                number("AU", "Australia", "131 538"), number("NZ", "New Zealand", "0800 800 015")});
        // Marks the push-notification opt-in as already shown, so start-up goes straight to the
        // home page.
        JsrPreferences.setPushNotificationOptShown(RuntimeEnvironment.getApplication(), true);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await(() -> content() instanceof HomepageFragment);

        // help in the drawer; the culture's country (en_AU) comes first
        ((ViewGroup) activity.findViewById(R.id.help)).getChildAt(0).performClick();
        await(() -> content() instanceof ContactUsFragment
                && texts(activity.findViewById(R.id.contact_us_list)).contains("131 538"));

        // the country box at the top opens the country list
        ListView numbers = activity.findViewById(R.id.contact_us_list);
        // Row 0 of the numbers list is the country box, so clicking the view built for it opens
        // the country picker.
        numbers.getAdapter().getView(0, null, numbers).performClick();
        await(() -> content() instanceof CountrySelectFragment);
        ListView countries = activity.findViewById(R.id.country_list);
        // The position comes from the rendered texts; indexOf gives -1 if no row reads New
        // Zealand.
        Shadows.shadowOf(countries).performItemClick(texts(countries).indexOf("New Zealand"));

        await(() -> content() instanceof ContactUsFragment
                && texts(activity.findViewById(R.id.contact_us_list)).contains("0800 800 015"));
        // Checks that the earlier country's number was replaced rather than kept beside the new
        // one.
        assertFalse(texts(activity.findViewById(R.id.contact_us_list)).contains("131 538"));
    }
}
