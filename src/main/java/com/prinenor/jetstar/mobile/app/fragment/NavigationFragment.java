/*
 * Navigation drawer menu in which each item click either replaces the main content through
 * FragmentNavigator or dispatches a CommandAction, then closes the drawer after a short delay.
 * Items that need the network check connectivity first; if there is none, they show a
 * NoInternetFragment that carries a message key for that item. The logged-in state decides which
 * items are visible. It is applied from the session when the view is created and again on every
 * LoginEvent. The header name comes from the cached user and is refreshed on UserUpdatedEvent. The
 * fragment listens to the event bus from view creation until the view is destroyed.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.fragment.mytrips.MyTripsParentTabFragment;
import com.prinenor.jetstar.mobile.app.fragment.profile.MyJetstarFragment;
import com.prinenor.jetstar.mobile.app.fragment.profile.NotificationOptionsFragment;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.NavigationItem;
import com.prinenor.jetstar.mobile.app.view.NavigationUserHeader;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AboutOptionsFragment;
import unnamed.AppBootstrap;
import unnamed.AppUtils;
import unnamed.AppVersion;
import unnamed.CommandAction;
import unnamed.CommandDispatcher;
import unnamed.CountrySettingsFragment;
import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.FlightStatusFragment;
import unnamed.FragmentNavigator;
import unnamed.LocationService;
import unnamed.LoginEvent;
import unnamed.LoginManager;
import unnamed.NoInternetFragment;
import unnamed.RefreshListener;
import unnamed.UserLoadListener;
import unnamed.UserSession;
import unnamed.UserUpdatedEvent;
import org.greenrobot.eventbus.Subscribe;

public class NavigationFragment extends Fragment implements RefreshListener {

  @BindView(R.id.build_info_text) TextView buildInformationTextView;
  @BindView(R.id.build_production_info) TextView buildProdInformationTextView;

  @BindView(R.id.logout) NavigationItem logOutButton;
  @BindView(R.id.my_jetstar_profile) NavigationItem myJetstarButton;
  @BindView(R.id.push_notifications) NavigationItem pushNotificationsButton;
  @BindView(R.id.billing_rate_information_textview) NavigationUserHeader userNameView;

  /**
   * onCreateView reads this field without a null check, so it has to be set before the view is
   * created; featureToggleService is likewise read unchecked on the about click.
   */
  public LoginManager userSession;
  public FeatureToggleService featureToggleService;
  public CommandDispatcher analytics;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.nav_main, container, false);
    ButterKnife.bind(this, view);

    String version = "Version " + AppVersion.getVersionName();
    buildProdInformationTextView.setText(version);
    // The debug label reads, for example, 'Version 1.2 - Build 45(PROD)', but it is hidden right
    // below, so only the plain version label is visible.
    buildInformationTextView.setText(version + " - Build " + AppVersion.getVersionCode() + "(" + "prod".toUpperCase() + ")");

    // Config and session are initialized by JsrApplication.onCreate before userSession is queried below.
    buildInformationTextView.setVisibility(View.GONE);
    buildProdInformationTextView.setVisibility(View.VISIBLE);

    // The menu is set from the current session; when logged in, a LoginEvent(true) is also posted
    // on the bus.
    updateLoggedInState(userSession.isLoggedIn());
    if (userSession.isLoggedIn()) {
      EventBusHelper.post(new LoginEvent(true));
    }

    // Registration lasts from here until onDestroyView, so events reach this fragment only while
    // its view exists and the bound fields are set.
    EventBusHelper.register(this);

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBusHelper.unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateLogin(LoginEvent event) {
    EventBusHelper.ensureInitialized();
    // Re-applying the visibility also reloads the cached user name when signed in.
    updateLoggedInState(event.signedIn);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateUserName(UserUpdatedEvent event) {
    EventBusHelper.ensureInitialized();
    // The static session user is read; with no user, the current title is left unchanged.
    User user = UserSession.currentUser;
    if (user != null) {
      userNameView.setTitle(user.getFirstName() + " " + user.getLastName());
    }
  }

  @OnClick(R.id.lo_header_title)
  void onHomepageClick() {
    showFragment(null, true, null);
    closeNavigationDrawer();
  }

  @OnClick(R.id.my_bookings)
  void onMyBookingsClick() {
    // Only My Bookings and country settings are replaced with a tag; every other menu target
    // passes null.
    showFragment(new MyTripsParentTabFragment(), false, MyTripsParentTabFragment.TAG);
    closeNavigationDrawer();
  }

  @OnClick(R.id.book_flights)
  void onBookFlightsClick() {
    if (AppUtils.isNetworkConnected()) {
      // Network items follow one pattern: check connectivity, otherwise show NoInternetFragment
      // with a key naming the item. The drawer closes either way.
      showFragment(new SearchFlightsFragment(), false, null);
    } else {
      showNetworkError("SO-InternetBookFlights");
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.checkin)
  void onCheckInClick() {
    // Check-in goes through CommandDispatcher rather than a fragment, so no connectivity check
    // happens here.
    CommandDispatcher.dispatch(CommandAction.OPEN_MOBILE_CHECK_IN);
    closeNavigationDrawer();
  }

  @OnClick(R.id.flight_status)
  void onFlightStatusClick() {
    if (AppUtils.isNetworkConnected()) {
      showFragment(new FlightStatusFragment(), false, null);
    } else {
      showNetworkError("HP-FlightStatus");
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.special_offers)
  void onSpecialOffersClick() {
    getContext();
    // Special offers opens without any connectivity check, unlike car hire and hotels.
    FragmentNavigator.showSpecialOffers(getFragmentManager());
    closeNavigationDrawer();
  }

  @OnClick(R.id.car_hire)
  void onCarHireClick() {
    if (AppUtils.isNetworkConnected()) {
      FragmentNavigator.showCarHire(getContext(), getFragmentManager());
    } else {
      showNetworkError("MT-app-CarHire");
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.lo_hotels)
  void onHotelsClick() {
    if (AppUtils.isNetworkConnected()) {
      FragmentNavigator.showHotels(getContext(), getFragmentManager());
    } else {
      showNetworkError("MT-app-Hotels");
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.change_country)
  void onChangeCountryClick() {
    showFragment(new CountrySettingsFragment(), false, "CountrySettingsFragment");
    closeNavigationDrawer();
  }

  @OnClick(R.id.my_jetstar_profile)
  void onMyJetstarProfileClick() {
    showFragment(new MyJetstarFragment(), false, null);
    closeNavigationDrawer();
  }

  @OnClick(R.id.push_notifications)
  void onPushNotificationsClick() {
    if (LocationService.isPlayServicesAvailable(getActivity())) {
      showFragment(new NotificationOptionsFragment(), false, null);
    } else {
      AppBootstrap.initStepSix();
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.help)
  void onHelpClick() {
    CommandDispatcher.dispatch(CommandAction.OPEN_ASK_JESS);
    closeNavigationDrawer();
  }

  @OnClick(R.id.about)
  void onAboutJetstarClick() {
    // With the toggle on, the about page opens as a URL through a chooser; otherwise the in-app
    // about options are shown.
    if (featureToggleService.isAboutJetstarEnabled()) {
      AppUtils.openUrlChooser(featureToggleService.getAboutJetstarUrl(), getContext());
    } else {
      showFragment(new AboutOptionsFragment(), false, null);
    }
    closeNavigationDrawer();
  }

  @OnClick(R.id.logout)
  void onLogoutClick() {
    // Logout needs confirmation: only the positive button dispatches LOGOUT, and the negative
    // button just dismisses. The drawer closes at once, whatever the user picks.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(CultureManager.lookupTranslation("GL-LogOut"));
    builder.setMessage(CultureManager.lookupTranslation("GL-ConfirmLogOut"));
    builder.setPositiveButton(CultureManager.lookupTranslation("GL-LogOut"), new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        CommandDispatcher.dispatch(CommandAction.LOGOUT);
      }
    });
    builder.setNegativeButton(CultureManager.lookupTranslation("GL-CancelButton"), null);
    builder.create().show();

    closeNavigationDrawer();
  }

  private void showNetworkError(String source) {
    NoInternetFragment noInternetFragment  = new NoInternetFragment();
    Bundle bundle = new Bundle();
    // The item's message key is stored under 'net_frag_msg' in the new fragment's arguments.
    bundle.putString("net_frag_msg", source);
    noInternetFragment.setArguments(bundle);
    // This fragment is shown with backNav true, unlike most menu targets.
    showFragment(noInternetFragment, true, null);
  }

  private void showFragment(Fragment fragment, boolean backNav, String tag) {
    // The activity's support fragment manager is used, so the fragment must still be attached to
    // its activity when a click arrives.
    FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(), fragment, backNav, tag);
  }

  private void closeNavigationDrawer() {
    // The drawer closes 300 ms after the click, and by then the fragment may be detached, hence
    // the null check. The host must be a BaseActivity for the cast to succeed.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
          ((BaseActivity) fragmentActivity).closeDrawer();
        }
      }
    }, 300);
  }

  private void updateLoggedInState(boolean loggedIn) {
    if (loggedIn) {
      userNameView.setVisibility(View.VISIBLE);
      myJetstarButton.setVisibility(View.VISIBLE);
      // Push notification settings are shown only when logged out; the profile, logout and name
      // header are shown only when logged in.
      pushNotificationsButton.setVisibility(View.GONE);
      logOutButton.setVisibility(View.VISIBLE);
      // The cached user loads asynchronously: success sets the name on the UI thread, and failure
      // dispatches a silent logout. Both callbacks do nothing once the fragment has no activity.
      UserSession.loadCachedUser(new UserLoadListener() {
        @Override public void onSuccess(final User user) {
          if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
              @Override public void run() {
                userNameView.setTitle(user.getFirstName() + " " + user.getLastName());
              }
            });
          }
        }

        @Override public void onFailure() {
          if (getActivity() != null) {
            CommandDispatcher.dispatch(CommandAction.LOGOUT_SILENTLY);
          }
        }
      });
    } else {
      userNameView.setVisibility(View.GONE);
      myJetstarButton.setVisibility(View.GONE);
      logOutButton.setVisibility(View.GONE);
      pushNotificationsButton.setVisibility(View.VISIBLE);
      // The header name is cleared so that a previous user's name does not stay behind while it is
      // hidden.
      userNameView.setTitle(null);
    }
  }
}
