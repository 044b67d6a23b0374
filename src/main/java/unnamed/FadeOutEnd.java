/*
 * Runs when the closing flip completes and either ends the splash or keeps it polling, using the
 * same logic as Retry.run. Ending needs retryCount above zero, which only grows when a FadeOut is
 * queued, and splashDone, which UpdateCheck sets; otherwise the card is checked again.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

final class FadeOutEnd implements FlipCompleteListener {

    final FadeOut owner;

    FadeOutEnd(FadeOut fadeOut) {
        owner = fadeOut;
    }

    @Override
    public final void onFlipComplete() {
        
        if (owner.fragment.retryCount > 0 && owner.fragment.splashDone) {
            
            if (owner.fragment.getActivity() != null) {

                // With no fragment manager it returns and nothing is re-posted, so polling stops.
                if (owner.fragment.getActivity() == null || owner.fragment.getFragmentManager() == null) {
                    return;
                }

                FragmentTransaction transaction = owner.fragment.getFragmentManager().beginTransaction();
                transaction.remove(owner.fragment);

                transaction.commit();

                // The navigation event is skipped while the fragment is paused, that is, between
                // onPause and the next onResume.
                if (!owner.fragment.paused) {

                    FragmentNavigator.postNavigationEvent();
                }

                // Only pull new data if 24 hours have passed (24 * 3600 * 1000 = 86400000)

                if (System.currentTimeMillis() > (JsrPreferences.getLastAppStartTime(JsrApplication.getAppContext()) + 86400000)) {

                    // The stored time is updated before fetching, so another splash within the
                    // next 24 hours skips the fetch.
                    JsrPreferences.setLastAppStartTime(JsrApplication.getAppContext(), System.currentTimeMillis());

                    CultureManager.fetchCultureContent();
                    CountryNumbersRepository.fetchPhoneNumbers();
                }
                
                // The stored callback and the pending deep link run after the fragment's removal
                // is committed, in that order.
                if (owner.fragment.callback != null) {

                    owner.fragment.callback.execute(owner.fragment);
                }

                if (owner.fragment.pendingPage != null) {

                    JsrApplication.appComponent.getUriHandlerChain().handle(Uri.parse(owner.fragment.pendingPage));
                }
            }
        }
        else {

            // If the card is still flipping, it flips again in 100 ms and the retry is counted;
            // otherwise it is checked again in 500 ms through Retry.
            if (owner.fragment.splashView.isFlipping) {

                owner.fragment.splashView.postDelayed(new FadeOut(owner.fragment), 100);

                owner.fragment.retryCount++;
            }
            else {

                owner.fragment.splashView.postDelayed(new Retry(owner.fragment), 500);
            }
        }
    }
}
