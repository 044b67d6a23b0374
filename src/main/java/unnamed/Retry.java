/*
 * Repeating poll that ends the splash once allowed, re-posting itself every 500 ms until the card
 * flips or both conditions hold. Ending removes the fragment and posts navigation unless paused.
 * It refreshes culture and phone data when a day has passed since the stored time, then runs the
 * stored callback and the pending URI.
 */
package unnamed;

import android.net.Uri;
import android.support.v4.app.FragmentTransaction;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

final class Retry implements Runnable
{

    final SplashFragment fragment;

    Retry(SplashFragment splashfrag)
    {
        fragment = splashfrag;
    }

    public final void run()
    {
        // A retryCount above zero means a closing FadeOut was queued; splashDone is set by
        // UpdateCheck.
        if(fragment.retryCount > 0 && fragment.splashDone)
        {
            if(fragment.getActivity() != null)
            {
                // With no fragment manager it returns without re-posting, so polling stops; a null
                // activity above ends polling the same way.
                if(fragment.getActivity() == null || fragment.getFragmentManager() == null)
                    return;
               FragmentTransaction fragmenttransaction = fragment.getFragmentManager().beginTransaction();
               fragmenttransaction.remove(fragment);

               fragmenttransaction.commit();

               if(!fragment.paused)
               {
                   FragmentNavigator.postNavigationEvent();
               }

               // Only pull new data if 24 hours have passed (24 * 3600 * 1000 = 86400000)

               if(System.currentTimeMillis() > (JsrPreferences.getLastAppStartTime(JsrApplication.getAppContext()) + 86400000))
               {
                    // The time is stored before fetching, so a splash within the next day skips
                    // the fetch.
                    JsrPreferences.setLastAppStartTime(JsrApplication.getAppContext(), System.currentTimeMillis());
                    CultureManager.fetchCultureContent();
                    CountryNumbersRepository.fetchPhoneNumbers();
               }

               if(fragment.callback != null)
                   fragment.callback.execute(fragment);

               if(fragment.pendingPage != null)
                   JsrApplication.appComponent.getUriHandlerChain().handle(Uri.parse(fragment.pendingPage));
            }
        } else
        if(fragment.splashView.isFlipping)
        {
            fragment.splashView.postDelayed(new FadeOut(fragment), 100L);
            fragment.retryCount++;
        } else
        {
            fragment.splashView.postDelayed(new Retry(fragment), 500L);
        }

    }
}
