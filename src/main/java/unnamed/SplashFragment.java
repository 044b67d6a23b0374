/*
 * Splash screen that shows a shuffled set of localized words on a flipping card while culture data
 * and an update check complete. onCreate starts culture initialisation, and its ConfigCallback
 * leads to an UpdateCheck that sets splashDone. onCreateView builds the card and posts a
 * ReadyCheck, which starts the ReadyCheck, FadeOut, FadeOutEnd and Retry poll that removes this
 * fragment once allowed. The package-visible fields are the state those helpers share.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import com.prinenor.jetstar.mobile.app.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinenor.jetstar.mobile.app.data.JsonStreamHandler;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.Language;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class SplashFragment extends BaseFragment {

    private static final String TAG = "cxi";

    FlipCardLayout splashView;
    
    /**
     * Set by UpdateCheck when the app is current or the check times out; the splash cannot end
     * before this is set.
     */
    boolean splashDone;    
    UrlAction callback;
    String pendingPage;
    /**
     * Counts queued closing flips; the splash ends only after at least one.
     */
    int retryCount;
    /**
     * Starts true and follows onResume and onPause; while it is true, ending the splash skips the
     * navigation event.
     */
    boolean paused = true;

    /**
     * Called when the fragment is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        CultureManager.initializeAsync(new ConfigCallback(this));
    }

    /**
     * Creates the top-level view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        disableSlidingMenu();
        hideNativeHeader();

        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        FrameLayout root = (FrameLayout)view.findViewById(R.id.content);

        splashView = new FlipCardLayout(getActivity());

        // The culture id is the saved preference lowercased, or else a key built from the device
        // language and country.
        String cultureId = JsrPreferences.getCulture(getActivity());
        if (cultureId != null) {
            cultureId = cultureId.toLowerCase(Locale.getDefault());
        }
        else {
            Locale currentLocale = Locale.getDefault();
            cultureId = AppUtils.getCultureKey(currentLocale.getLanguage(), currentLocale.getCountry()).toLowerCase(Locale.getDefault());
        }

        JsonStreamHandler<Language> translationResourcesHandler = new JsonStreamHandler<Language>(Language.class);
        Language splashSequenceLanguage = translationResourcesHandler.fromJson(getActivity().getAssets(), "splash/" + cultureId + ".json");

        // A missing or empty-valued splash file falls back to splash/en_au.json.
        if (splashSequenceLanguage == null || splashSequenceLanguage.getValue() == null) {
            splashSequenceLanguage = translationResourcesHandler.fromJson(getActivity().getAssets(), "splash/en_au.json");
        }

        if (splashSequenceLanguage != null && splashSequenceLanguage.getValue() != null) {
            String[] words = splashSequenceLanguage.getValue().split(",");

            // Arrays.asList is backed by the array, so the shuffle reorders the words array
            // itself.
            Collections.shuffle(Arrays.asList(words));

            splashView.setFaceTexts(words);

            root.addView(splashView);

            // If neither file loaded, no card is added and no ReadyCheck is posted, so the splash
            // never ends by itself.
            splashView.postDelayed(new ReadyCheck(this), 500);
        }

        return view;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
   }

    @Override
    public void onResume() {
        
        super.onResume();
        paused = false;
    }
    
    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * Shows the splash fragment in the given host.
     */
    public static void show(FragmentManager host) {

        FragmentTransaction transaction = host.beginTransaction();
        SplashFragment fragment = new SplashFragment();

        transaction.setCustomAnimations(android.R.anim.fade_in, 0).replace(R.id.root, fragment).commit();
    }
}
