/*
 * Builds the My Jetstar profile menu and sends each menu tap to a child screen. onCreateView
 * inflates the layout and binds views through ButterKnife. It shows the account-deletion row only
 * when the feature toggle allows it, and it fills the Club Jetstar container from the current
 * session user. Each @OnClick handler builds a fragment and adds it through FragmentNavigator on
 * this fragment's manager. Two public collaborators, screenFactory and featureToggleService, are
 * read without null checks, so whoever creates the fragment must assign them before the view is
 * built.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.activity.BaseActivity;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;
import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarDetails;
import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarEntry;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.fragment.GigyaCustomFragment;
import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;
import com.prinenor.jetstar.mobile.app.view.ClubJetstarMenuContainer;
import com.prinenor.jetstar.mobile.app.view.ClubJetstarEntryClickListener;

import java.util.List;

import unnamed.AccountDeletionFragment;
import unnamed.AdobeTracker;
import unnamed.BaseFragment;
import unnamed.CultureManager;
import unnamed.FragmentNavigator;
import unnamed.LoginManager;
import unnamed.LocationService;
import unnamed.RefreshListener;
import unnamed.ScreensetType;
import unnamed.SettingsScreen;
import unnamed.SignupEntry;
import unnamed.UserSession;
import unnamed.WebsiteInfoFragment;

public class MyJetstarFragment extends BaseFragment implements RefreshListener {

    /**
     * Shown or hidden in onCreateView according to the account-deletion toggle.
     */
    @BindView(R.id.deactivate_account) View deactivateAccountLayout;
    /**
     * Gets one text row per Club Jetstar entry, with dividers between rows, and is made visible
     * only when at least one row exists.
     */
    @BindView(R.id.club_jetstar_layout) ClubJetstarMenuContainer clubMenuContainer;

    private Unbinder unbinder;

    /**
     * Not assigned here; the account settings, personal details, email preferences and travel
     * documents taps all call it, so it must be set before any of them run.
     */
    public LoginManager screenFactory;
    /**
     * Must be set before onCreateView, which reads the deletion toggle from it straight away.
     */
    public FeatureToggleService featureToggleService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate rather than onCreateView, so it fires once per fragment instance,
        // not each time the view is rebuilt.
        AdobeTracker.trackState(getScreenName(R.string.adobe_my_profile), null);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_profile, container, false);
        // Fills the @BindView fields and attaches the @OnClick handlers; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        deactivateAccountLayout.setVisibility(
                featureToggleService.isAccountDeletionEnabled() ? View.VISIBLE : View.GONE);

        // A missing user, details object or entry list (or an empty list) adds no rows, and the
        // container keeps whatever visibility the layout gives it.
        User user = UserSession.currentUser;
        if (user != null) {
            FragmentManager fragmentManager = getFragmentManager();
            ClubJetstarDetails clubJetStarDetails = user.getClubJetStarDetails();
            if (clubJetStarDetails != null) {
                List<ClubJetstarEntry> clubEntries = clubJetStarDetails.getClubEntries();
                if (clubEntries != null && !clubEntries.isEmpty()) {
                    LayoutInflater menuInflater = LayoutInflater.from(clubMenuContainer.getContext());
                    // For three entries the loop adds entry, divider, entry, divider, entry, which
                    // is five children.
                    int size = clubEntries.size();
                    for (int i = 0; i < size; i++) {
                        ClubJetstarEntry entry = clubEntries.get(i);
                        TextView entryView = (TextView) menuInflater.inflate(
                                R.layout.item_club_jetstar_menu, clubMenuContainer, false);
                        // The label comes from a translation template filled with the entry's
                        // region name, not from raw entry text.
                        entryView.setText(CultureManager.formatTranslation("MJ-app-ClubJetstarSettings2",
                                CultureManager.getRegionName(entry.getRegion())));
                        // Each row's listener gets the container, its own entry and the fragment
                        // manager read once before the loop.
                        entryView.setOnClickListener(
                                new ClubJetstarEntryClickListener(clubMenuContainer, entry, fragmentManager));
                        clubMenuContainer.addView(entryView);
                        // Separator between entries, not after the last one
                        if (i != size - 1) {
                            clubMenuContainer.addView(
                                    menuInflater.inflate(R.layout.menu_divider, clubMenuContainer, false));
                        }
                    }
                    clubMenuContainer.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes a translation key rather than display text.
        setTitle("MJ-app-MyProfile");
        setBackEnabled(isBackButtonRequested());
        // Reset on every resume because a child screen may have turned these actions on in the
        // shared toolbar.
        setRefreshEnabled(false);
        setSaveEnabled(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding because a second unbind call would throw "Bindings already
        // cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick(R.id.my_profile_account_settings)
    void onAccountSettingsClicked() {
        Fragment accountFragment =
                screenFactory.createProfileUpdateFragment(this, SettingsScreen.AccountSettings);
        FragmentNavigator.addFragment(accountFragment, getFragmentManager(), null);
    }

    @OnClick(R.id.my_profile_personal_details)
    void onPersonalDetailsClicked() {
        Fragment addPersonalDetailsFragment =
                screenFactory.createProfileUpdateFragment(this, SettingsScreen.MyProfile);
        FragmentNavigator.addFragment(addPersonalDetailsFragment, getFragmentManager(), null);
    }

    @OnClick(R.id.my_profile_email_preferences)
    void onEmailPreferencesClicked() {
        Fragment emailPreferencesFragment =
                screenFactory.createProfileUpdateFragment(this, SettingsScreen.EmailPreferences);
        FragmentNavigator.addFragment(emailPreferencesFragment, getFragmentManager(), null);
    }

    @OnClick(R.id.my_profile_push_notifications)
    void onPushNotificationsClicked() {
        FragmentActivity activity = getActivity();
        // When Play Services are unavailable the tap does nothing further here.
        if (LocationService.isPlayServicesAvailable(activity)) {
            FragmentNavigator
                    .addFragment(new NotificationOptionsFragment(), getFragmentManager(), null);
        }
    }

    @OnClick (R.id.my_profile_travel_companions)
    void onTravelCompanionsClicked() {
        FragmentActivity activity = getActivity();
        SettingsScreen settings = SettingsScreen.TravelCompanions;
        // The plugin URL is built from the culture saved in preferences, read through the
        // application context, so it works even if activity is null.
        String culture = JsrPreferences.getJetstarCulture(JsrApplication.getAppContext());
        String templateUrl = LoginManager.buildPluginUrl(SignupEntry.SignupEntryHome,
                ScreensetType.ScreensetTravelCompanion, culture);

        GigyaCustomFragment travelCompaniesFragment =
                GigyaCustomFragment.newInstance(templateUrl, "MJ-app-MyProfile");

        // Marks the host as showing a Gigya screen before the fragment is added; the cast requires
        // the host to be a BaseActivity. With no activity the flag is skipped but the fragment is
        // still added.
        if (activity != null) {
            ((BaseActivity)activity).setGigyaScreenOpen(true);
        }
        FragmentNavigator.addFragment(travelCompaniesFragment, getFragmentManager(), null);
    }

    @OnClick (R.id.my_profile_travel_documents)
    void onTravelDocumentClicked() {
        Fragment addTravelDocumentsFragment =
                screenFactory.createProfileUpdateFragment(this, SettingsScreen.TravelDocuments);
        FragmentNavigator.addFragment(addTravelDocumentsFragment, getFragmentManager(), null);
    }

    @OnClick(R.id.deactivate_account_btn)
    void onDeactivateAccountClicked() {
        AccountDeletionFragment fragment = new AccountDeletionFragment();
        Bundle args = new Bundle();
        // The deletion page URL comes from the feature toggle service, so the screen opens
        // whatever address that service holds at tap time.
        args.putString("url", featureToggleService.getAccountDeletionUrl());
        fragment.setArguments(args);
        FragmentNavigator.addFragment(fragment, getFragmentManager(), null);
    }

    @OnClick (R.id.my_profile_credit_cards)
    void onCreditCardsClicked() {
        WebsiteInfoFragment websiteFragment = new WebsiteInfoFragment();
        Bundle args = new Bundle();
        // Both values are translation keys that WebsiteInfoFragment resolves, not literal title
        // and hint text.
        args.putString("title_key", "GL-CreditCards");
        args.putString("hint_key", "MJ-app-CreditCardsSubText");
        websiteFragment.setArguments(args);

        FragmentNavigator.addFragment(websiteFragment, getFragmentManager(), null);
    }
}
