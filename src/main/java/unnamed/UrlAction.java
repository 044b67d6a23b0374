/*
 * Dispatches links from web content to native screens. forUrl matches a scheme string against each
 * constant's scheme, stores the full URL on the match, and returns it. NATIVE_ACTION is the
 * fallback when nothing matches. execute then acts on that stored URL. It returns true when the
 * link is handled natively and false when the web view should load it. url is one mutable field
 * per constant, shared by every caller, so forUrl must run just before execute.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.activity.HomeActivity;
import com.prinenor.jetstar.mobile.app.data.model.booking.Booking;
import com.prinenor.jetstar.mobile.app.fragment.MyTripsSummaryFragment;
import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;

public enum UrlAction {
    GOTO_MY_TRIPS("jsr://gotomytrips") {
        @Override
        public final boolean execute(final Fragment fragment) {
            Uri uri = Uri.parse(url);
            final String pnr = uri.getQueryParameter("PNR");
            String lastNameOrEmail = uri.getQueryParameter(StringUtils.isEmpty(uri.getQueryParameter("email")) ? "surname" : "email");
            if (StringUtils.isNotEmpty(pnr) && StringUtils.isNotEmpty(lastNameOrEmail)) {
                EventBusHelper.post(new MessageVisibilityEvent("GL-Loading", false));
                // Both refresh outcomes post AppUpdatedEvent, so listeners update whether or not
                // the refresh succeeds.
                JsrApplication.appComponent.getBookingRefresher().refreshBookingWithBoxever(pnr, lastNameOrEmail, true,
                        new BookingRefreshListener() {
                            @Override
                            public void onRefresh(Booking booking) {
                                EventBusHelper.post(new AppUpdatedEvent());
                                MyTripsSummaryFragment.newInstance(pnr, null);
                            }

                            @Override
                            public void onRefreshFailed() {
                                EventBusHelper.post(new AppUpdatedEvent());
                            }
                        });
            } else {
                // An empty url, as set by LOGIN and REGISTER, has no query parameters and always
                // lands here.
                MyTripsParentTabFragment.showIn(fragment.getFragmentManager());
            }

            return true;
        }
    },
    BOOK_FLIGHT("jsr://bookflight") {
        @Override
        public final boolean execute(Fragment fragment) {
            SearchFlightsFragment.show(fragment.getFragmentManager());
            return true;
        }
    },
    CHECK_IN("jsr://checkin") {
        @Override
        public final boolean execute(Fragment fragment) {
            // Offline, a NoInternetFragment is shown instead, carrying the message key for
            // check-in.
            if (AppUtils.isNetworkConnected()) {
                FragmentNavigator.replaceFragment(fragment.getFragmentManager(), new CheckInFragment(), false, null);
            } else {
                NoInternetFragment internetFragment = new NoInternetFragment();
                Bundle args = new Bundle();
                args.putString("net_frag_msg", "MCI-app-InternetToCheckIn");
                internetFragment.setArguments(args);

                FragmentNavigator.replaceFragment(fragment.getFragmentManager(), internetFragment, true, null);
            }

            return true;
        }
    },
    CARS("jsr://cars") {
        @Override
        public final boolean execute(Fragment fragment) {
            FragmentNavigator.showCarHire(fragment.getContext(), fragment.getFragmentManager());
            return true;
        }
    },
    HOTELS("jsr://hotels") {
        @Override
        public final boolean execute(Fragment fragment) {
            FragmentNavigator.showHotels(fragment.getContext(), fragment.getFragmentManager());
            return true;
        }
    },
    HOLIDAYS("jsr://holidays") {
        @Override
        public final boolean execute(Fragment fragment) {
            FragmentNavigator.showHolidays(fragment.getContext(), fragment.getFragmentManager());
            return true;
        }
    },
    DEAILS("jsr://deals") {
        @Override
        public final boolean execute(Fragment fragment) {
            fragment.getContext();
            FragmentNavigator.showSpecialOffers(fragment.getFragmentManager());
            return true;
        }
    },
    LOGIN("jsr://signin") {
        @Override
        public final boolean execute(Fragment fragment) {
            // A logged-in user skips the login screen. Clearing url first makes GOTO_MY_TRIPS open
            // the My Trips tab instead of reading a stale PNR.
            if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                GOTO_MY_TRIPS.url = "";
                GOTO_MY_TRIPS.execute(fragment);
            } else {
                // The cast requires the host activity to be a HomeActivity; any other activity
                // throws ClassCastException.
                JsrApplication.appComponent.getLoginManager().showLoginScreen(
                        ((HomeActivity)fragment.getActivity()), SignupEntry.SignupEntryHome,
                        new EmptyLoginCallback() {
                            @Override
                            public void onLoginResult(boolean loggedIn) {
                                super.onLoginResult(loggedIn);
                                // Only a successful login posts the event; failure and cancel are
                                // ignored.
                                if (loggedIn) {
                                    EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
                                }
                            }
                        });
            }

            return true;
        }
    },
    REGISTER("jsr://signup") {
        @Override
        public final boolean execute(Fragment fragment) {
            // Same as LOGIN, but for the signup screen.
            if (JsrApplication.appComponent.getLoginManager().isLoggedIn()) {
                GOTO_MY_TRIPS.url = "";
                GOTO_MY_TRIPS.execute(fragment);
            } else {
                JsrApplication.appComponent.getLoginManager().showSignupScreen(
                        ((HomeActivity)fragment.getActivity()), SignupEntry.SignupEntryHome,
                        new EmptyLoginCallback() {
                            @Override
                            public void onLoginResult(boolean loggedIn) {
                                super.onLoginResult(loggedIn);

                                if (loggedIn) {
                                    EventBusHelper.post(new MessageVisibilityEvent("GL-LoggingIn", false));
                                }
                            }
                        });
            }

            return true;
        }
    },
    /**
     * Returns false so the web view loads the link itself.
     */
    IN_LINE("jsr://inline") {
        @Override
        public final boolean execute(Fragment fragment) {
            // do nothing
            return false;
        }
    },
    /**
     * NATIVE_ACTION is the fallback. http and https return false. Any other scheme, such as
     * mailto:, is sent to a chooser as an intent's data. It still returns true when the context is
     * null, even though nothing is started.
     */
    NATIVE_ACTION("") {
        @Override
        public final boolean execute(Fragment fragment) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }

            if (fragment.getContext() != null) {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                fragment.getContext().startActivity(Intent.createChooser(intent, ""));
            }

            return true;
        }
    };

    /**
     * Written by forUrl and by LOGIN and REGISTER. It holds whichever URL was set last.
     */
    protected String url = "";
    private final String scheme;

    UrlAction(String scheme) {
        this.scheme = scheme;
    }

    public static UrlAction forUrl(String scheme, String url) {
        for (UrlAction urlAction : UrlAction.values()) {
            if (urlAction.scheme.equals(scheme)) {
                urlAction.url = url;
                return urlAction;
            }
        }

        NATIVE_ACTION.url = url;
        return NATIVE_ACTION;
    }

    public abstract boolean execute(Fragment fragment);
}
