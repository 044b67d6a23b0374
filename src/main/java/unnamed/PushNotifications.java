/*
 * Wraps the EvdeNorManager singleton for push notifications: device registration, user
 * registration, two boolean offer preferences, preference updates and event tracking. The static
 * methods make their manager calls on the calling thread. The two instance methods move the work
 * onto the RxJava io scheduler and report no result or error back to the caller. registerPush
 * configures the manager before calling AppBootstrap.initStepThree.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public final class PushNotifications {

    /**
     * Each preference key is paired with the second argument that declarePreference takes for it.
     */
    private final static Pair<String, String> salesOfferPref = new Pair<>("SALES_OFFERS", "5");
    private final static Pair<String, String> partnerOfferPref = new Pair<>("PARTNER_OFFERS", "6");

    /**
     * Register device for push notifications
     *
     * @param activity activity registering push
     */
    public static void registerPush(Context activity, boolean initialRegistration) {
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(activity);
        // The caller's initialRegistration flag is passed straight through to the manager.
        evdeNorManager.registerApp(initialRegistration);
        evdeNorManager.setNotificationsStacked(false);
        evdeNorManager.getDeviceId();

        // This step runs after the manager calls above, so it follows push registration.
        AppBootstrap.initStepThree();
    }

    public static void declarePreferences(Activity activity) {
        EvdeNorManager evdeNorManager = EvdeNorManager.getInstance(activity);

        try {
            // Both preferences are declared before being read. A ValidationException from any call
            // skips every call after it.
            evdeNorManager.declarePreference(salesOfferPref.first, salesOfferPref.second,
                    EvdeNorPreference.Type.BOOLEAN);
            evdeNorManager.declarePreference(partnerOfferPref.first, partnerOfferPref.second,
                    EvdeNorPreference.Type.BOOLEAN);

            // A preference with no stored value is set to false, and a value already stored is
            // left as it is.
            if (evdeNorManager.getPreference(partnerOfferPref.first) == null) {
                evdeNorManager.setPreference(partnerOfferPref.first, false);
            }

            if (evdeNorManager.getPreference(salesOfferPref.first) == null) {
                evdeNorManager.setPreference(salesOfferPref.first, false);
            }
        } catch (ValidationException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public final void updatePreference(final Context activity, final String key, final boolean status) {
        // Reads all preferences and sets the status on each one whose key matches, ignoring case.
        // If none match, nothing is written.
        Observable.fromCallable(new Callable<List<EvdeNorPreference>>() {
            @Override
            public List<EvdeNorPreference> call() {
                return EvdeNorManager.getInstance(activity).getPreferences();
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(Object preferences) {
                // Turns the single list into a stream of its items, and Integer.MAX_VALUE lifts
                // the limit on concurrent inner streams.
                return Observable.fromIterable((List) preferences);
            }
        }, Integer.MAX_VALUE)
                .filter(new Predicate() {
                    @Override
                    public boolean test(Object evdeNorPreference) {
                        return ((EvdeNorPreference) evdeNorPreference).getKey().equalsIgnoreCase(key);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        // Each match is written back under its own stored key, so that key's
                        // casing is kept rather than the caller's.
                        EvdeNorPreference evdeNorPreference = (EvdeNorPreference) o;
                        try {
                            EvdeNorManager.getInstance(activity).setPreference(evdeNorPreference.getKey(), status);
                        } catch (ValidationException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public final void trackEvent(final Context activity, final String event) {
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                // Runs on an io thread, and the caller is not told when tracking finishes.
                EvdeNorManager.getInstance(activity).trackEvent(event);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * A direct pass-through to the manager on the calling thread.
     */
    public static void unregisterUser(Activity activity) {
        EvdeNorManager.getInstance(activity).unregisterUserId();
    }

    public static void registerUser(Activity activity, String id) {
        EvdeNorManager.getInstance(activity).registerUserId(id);
    }

}
