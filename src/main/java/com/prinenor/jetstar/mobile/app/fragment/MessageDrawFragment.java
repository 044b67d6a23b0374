/*
 * Shows travel alerts, notifications and message center messages in one sectioned list with
 * pull-to-refresh. onCreateView starts one Rx load that fills the three list fields through the
 * numbered helper classes and builds the adapter on the main thread once it ends. EventBus events,
 * received only between onStart and onStop, each replace one list and rebuild the adapter. Two
 * SwipeRefreshLayouts take turns: ptrLayout wraps the filled list and pullCover the empty state,
 * and updateEmptyState decides which one is visible. Row taps open detail fragments, mark alerts
 * read or pass a deep link to deeplinkHandler.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.adapter.TravelAlertAdapter;
import com.prinenor.jetstar.mobile.app.data.JsrDb;
import com.prinenor.jetstar.mobile.app.data.model.NotificationMessage;
import com.prinenor.jetstar.mobile.app.data.model.TravelAlert;
import com.prinenor.jetstar.mobile.app.data.responsys.MCNotificationMessage;
import com.prinenor.jetstar.mobile.app.service.TravelAlertsFetchService;
import com.prinenor.jetstar.mobile.app.view.BannerContainer;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdobeTracker;
import unnamed.AppUtils;
import unnamed.BaseFragment;
import unnamed.CultureManager;
import unnamed.UriHandlerChain;
import unnamed.EventBusHelper;
import unnamed.FlagEvent;
import unnamed.IndexHolder;
import unnamed.MCNotificationAdapter;
import unnamed.MCNotificationMessagesEvent;
import unnamed.MessageCenterManager;
import unnamed.NotificationCoordinator;
import unnamed.NotificationDetailFragment;
import unnamed.NotificationMessageAdapter;
import unnamed.NotificationMessagesEvent;
import unnamed.NotificationNavigator;
import unnamed.OnMCNotificationClickListener;
import unnamed.OnNotificationClickListener;
import unnamed.RefreshListener;
import unnamed.SectionedAdapter;
import unnamed.TravelAlertFragment;
import unnamed.TravelAlertListener;
import unnamed.TravelAlertRepository;
import unnamed.TravelAlertsEvent;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.apache.commons.lang3.StringUtils;
import android.support.v4.app.FragmentTransaction;

/**
 * Implements the click and refresh listener interfaces so each section adapter can call back into
 * this fragment.
 */
public class MessageDrawFragment extends BaseFragment
        implements OnMCNotificationClickListener, OnNotificationClickListener, TravelAlertListener, RefreshListener {

    @BindView(R.id.message_list)
    ListView messageList;

    @BindView(R.id.message_ptr_layout)
    SwipeRefreshLayout ptrLayout;

    @BindView(R.id.banner_container)
    BannerContainer bannerContainer;

    @BindView(R.id.no_notifications)
    View noNotifications;

    @BindView(R.id.pull_cover)
    SwipeRefreshLayout pullCover;

    /**
     * Assigned from outside, and each must be set before use: notificationManager and
     * messageCenterRepository are dereferenced in onCreateView, and the other two are used on row
     * clicks.
     */
    public NotificationCoordinator notificationManager;
    public NotificationNavigator notificationNavigator;
    public MessageCenterManager messageCenterRepository;
    public UriHandlerChain deeplinkHandler;

    /**
     * The three section sources. They start as empty lists and are replaced wholesale by the load
     * helpers and event handlers; buildAdapter calls isEmpty on each without a null check.
     */
    List<TravelAlert> travelAlerts = new ArrayList<>();
    List<NotificationMessage> notificationMessages = new ArrayList<>();
    List<MCNotificationMessage> mcNotificationMessages = new ArrayList<>();

    /**
     * Holds the initial load subscribed in onCreateView so that onDestroyView can dispose it.
     */
    private Disposable loadDisposable;

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers below run
        // only while the fragment is started.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onCloseAction() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the stack is popped up to and
        // including the entry named "Notification".
        getFragmentManager().popBackStack("Notification", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity();
        // Reports the screen view once per fragment creation, with no extra data map.
        AdobeTracker.trackState(getScreenName(R.string.MD_app_notifications_screen_name), (HashMap) null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_draw, null);
        // ButterKnife.bind creates MessageDrawFragment_ViewBinding, which fills the five @BindView
        // fields; every view access below depends on this call.
        ButterKnife.bind(this, view);

        // Both layouts reload on a pull; pullCover is the one visible while the list is empty.
        pullCover.setOnRefreshListener(new MessageDrawFragment$1(this));

        // Stays hidden until updateEmptyState, which runs when the load ends or an event arrives,
        // decides to show it.
        noNotifications.setVisibility(View.GONE);
        ptrLayout.setOnRefreshListener(new MessageDrawFragment$2(this));

        MessageCenterManager repository = this.messageCenterRepository;
        // With the feature toggle off, the query is skipped and an error Single is used instead,
        // so MessageDrawFragment$5 never runs and MessageDrawFragment$4 clears the list. With the
        // toggle on, all stored messages are fetched and passed to MessageDrawFragment$5.
        Single mcMessages = (!MessageCenterManager.featureToggles.isMessageCenterEnabled()
                ? Single.error(new IllegalStateException("[MCNMM]: Feature toggle is disabled"))
                : repository.localSource.fetchAllMCNotificationMessage("")).doOnSuccess(new MessageDrawFragment$5(this));
        MessageDrawFragment$4 onError = new MessageDrawFragment$4(this);
        // ignoreElement drops the value but keeps completion or error, so the composed chain only
        // tracks whether each load finished.
        Completable mcCompletable = mcMessages.doOnError(onError).ignoreElement();
        Completable notificationCompletable = notificationManager.loadNotifications()
                .doOnSuccess(new MessageDrawFragment$6(this)).ignoreElement();
        // mergeWith runs the alert and notification loads together and completes once both have.
        // andThen subscribes to the message center load only after that, and observeOn moves the
        // terminal callback to the main thread. For example, with the toggle off the message
        // center step errors, MessageDrawFragment$4 empties that list and the chain ends in error,
        // yet doAfterTerminate still runs MessageDrawFragment$8 on the alert and notification
        // lists.
        Completable allLoaded = TravelAlertRepository.getTravelAlerts()
                .doOnNext(new MessageDrawFragment$7(this)).ignoreElements()
                .mergeWith(notificationCompletable)
                .andThen(mcCompletable)
                .observeOn(AndroidSchedulers.mainThread());

        // Refresh the list once travel alerts, notifications and message center messages have loaded
        MessageDrawFragment$8 onAfterTerminate = new MessageDrawFragment$8(this);
        // No callbacks are passed here; all the work happens in the doOn hooks above.
        loadDisposable = allLoaded.doAfterTerminate(onAfterTerminate).subscribe();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes the initial load if it is still held and clears the field, so a repeated call
        // does nothing.
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTravelAlerts(TravelAlertsEvent event) {
        EventBusHelper.ensureInitialized();

        // Arrays.asList returns a fixed-size list backed by event.alerts, so the sort below also
        // reorders the event's array.
        List<TravelAlert> alerts = Arrays.asList(event.alerts);
        Collections.sort(alerts);
        travelAlerts = alerts;

        // An empty alert list still rebuilds the adapter, then updates the empty-state
        // views.
        messageList.setAdapter(buildAdapter());
        if (travelAlerts.isEmpty()) {
            updateEmptyState();
        }

        // Stops whichever spinner onRefreshAction or a pull gesture left running, now that fresh
        // data has arrived.
        hideRefreshIndicators();
    }

    /**
     * Clears each spinner only if it is running; MessageDrawFragment$3 does the same for the
     * offline path of reloadMessages.
     */
    private void hideRefreshIndicators() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.setRefreshing(false);
        }
        if (pullCover.isRefreshing()) {
            pullCover.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNotificationMessages(NotificationMessagesEvent event) {
        EventBusHelper.ensureInitialized();

        // The list is backed by event.messages, as in updateTravelAlerts, so sorting also reorders
        // the event's array.
        List<NotificationMessage> messages = Arrays.asList(event.messages);
        Collections.sort(messages);
        notificationMessages = messages;

        messageList.setAdapter(buildAdapter());
        if (notificationMessages.isEmpty()) {
            updateEmptyState();
        }

        hideRefreshIndicators();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNetworkStatus(FlagEvent event) {
        EventBusHelper.ensureInitialized();

        if (event.checked) {
            // Banner id 0 is the one reloadMessages shows for a lost connection, so a checked flag
            // removes it; an unchecked flag leaves the banner as it is.
            bannerContainer.hideBanner(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMCNotificationMessages(MCNotificationMessagesEvent event) {
        EventBusHelper.ensureInitialized();

        // Clear message center messages while the message center feature toggle is off
        if (!MessageCenterManager.featureToggles.isMessageCenterEnabled() && mcNotificationMessages != null) {
            mcNotificationMessages = new ArrayList<>();
        } else {
            // Reached when the toggle is on, and also when it is off but the field is null; in
            // both cases the event's messages are sorted and stored.
            List<MCNotificationMessage> mcNotifications = Arrays.asList(event.messages);
            Collections.sort(mcNotifications);
            mcNotificationMessages = mcNotifications;
        }

        // Only the message center list decides on the empty state here, even if the other sections
        // have entries.
        messageList.setAdapter(buildAdapter());
        if (mcNotificationMessages.isEmpty()) {
            updateEmptyState();
        }

        hideRefreshIndicators();
    }

    /**
     * Returns true when every list is null or empty, showing the empty message and pullCover so a
     * pull can still reload. Otherwise it shows ptrLayout around the list. mcNotificationMessages
     * counts here even with the toggle off, though buildAdapter then adds no section for it.
     * Example: no alerts and two notifications returns false.
     */
    boolean updateEmptyState() {
        if ((travelAlerts == null || travelAlerts.isEmpty()) &&
                (notificationMessages == null || notificationMessages.isEmpty()) &&
                (mcNotificationMessages == null || mcNotificationMessages.isEmpty())) {
            noNotifications.setVisibility(View.VISIBLE);
            ptrLayout.setVisibility(View.GONE);
            pullCover.setVisibility(View.VISIBLE);
            return true;
        }

        noNotifications.setVisibility(View.GONE);
        ptrLayout.setVisibility(View.VISIBLE);
        pullCover.setVisibility(View.GONE);
        return false;
    }

    /**
     * Builds a new adapter on each call, adding sections in a fixed order: travel alerts,
     * notifications, then message center. An empty list gets neither section nor header, and the
     * message center section also needs the toggle on.
     */
    final SectionedAdapter buildAdapter() {
        SectionedAdapter adapter = new SectionedAdapter();
        // Add travel alert section
        if (!travelAlerts.isEmpty()) {
            addTravelAlertSection(adapter);
        }
        // Add notification section
        if (!notificationMessages.isEmpty()) {
            addNotificationSection(adapter);
        }
        // Add message center section
        if (MessageCenterManager.featureToggles.isMessageCenterEnabled()) {
            if (!mcNotificationMessages.isEmpty()) {
                addMessageCenterSection(adapter);
            }
        }

        return adapter;
    }

    private void addMessageCenterSection(SectionedAdapter adapter) {
        MCNotificationAdapter mcNotificationAdapter = new MCNotificationAdapter(getActivity(), mcNotificationMessages);
        mcNotificationAdapter.setClickListener(this);
        // Always passes a count of 0, so createSectionHeader hides the badge for this section.
        adapter.addView(createSectionHeader("MD-app-JustForYou", 0));
        adapter.addAdapter(mcNotificationAdapter);
        adapter.notifyDataSetChanged();
    }

    private void addNotificationSection(SectionedAdapter adapter) {
        NotificationMessageAdapter notificationMessageAdapter = new NotificationMessageAdapter(getActivity(), notificationMessages);
        notificationMessageAdapter.setClickListener(this);
        // The badge counts messages with status 0.
        int unreadNotifications = countUnreadNotifications(notificationMessages);
        adapter.addView(createSectionHeader("MD-app-YourTrip", unreadNotifications));
        adapter.addAdapter(notificationMessageAdapter);
        adapter.notifyDataSetChanged();
    }

    private void addTravelAlertSection(SectionedAdapter adapter) {
        TravelAlertAdapter travelAlertAdapter = new TravelAlertAdapter(getActivity(), travelAlerts);
        travelAlertAdapter.setListener(this);
        // The badge counts alerts not yet read, taken when the adapter is built; it does not
        // change until the next rebuild.
        int unreadTravelAlerts = countUnreadTravelAlerts(travelAlerts);
        adapter.addView(createSectionHeader("MD-app-TravelAlerts", unreadTravelAlerts));
        adapter.addAdapter(travelAlertAdapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts messages whose status is exactly 0; for statuses 0, 2, 0 the result is 2.
     */
    private static int countUnreadNotifications(List<NotificationMessage> notificationMessages) {
        int unreadNotifications = 0;
        for (NotificationMessage notificationMessage : notificationMessages) {
            unreadNotifications += notificationMessage.getStatus() == 0 ? 1 : 0;
        }
        return unreadNotifications;
    }

    /**
     * Counts alerts not marked read; three alerts with one read give 2.
     */
    private static int countUnreadTravelAlerts(List<TravelAlert> travelAlerts) {
        int unreadNotifications = 0;
        for (TravelAlert alert : travelAlerts) {
            unreadNotifications += alert.isRead() ? 0 : 1;
        }
        return unreadNotifications;
    }

    /**
     * Inflates a new header with no parent and sets the translated title for messageKey and the
     * count text. It hides the badge container when the count is 0, though the text is still
     * filled in.
     */
    private View createSectionHeader(String messageKey, int messageCount) {
        View sectionHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_message_section_header, null);

        JsrTextView tvSectionHeader = (JsrTextView) sectionHeader.findViewById(R.id.notification_section_header);
        FrameLayout notificationBadgeContainer = (FrameLayout) sectionHeader.findViewById(R.id.notification_count_container);
        TextView unreadCount = (TextView) sectionHeader.findViewById(R.id.notification_count);

        tvSectionHeader.setTranslatedText(messageKey);
        tvSectionHeader.setFontName("JetstarHappyRegular");
        unreadCount.setText(String.valueOf(messageCount));

        if (messageCount == 0) {
            notificationBadgeContainer.setVisibility(View.GONE);
        } else {
            notificationBadgeContainer.setVisibility(View.VISIBLE);
        }

        return sectionHeader;
    }

    @Override
    public void onResume() {
        // Sets the title and button state on every resume; onPause turns the close button back off
        // and the hamburger back on.
        super.onResume();
        setTitle("MD-app-Notifications");
        setRefreshEnabled(false);
        setCloseEnabled(true);
        setNotificationsEnabled(false);
        setBackEnabled(true);
        setHamburgerVisible(false);
    }

    @Override
    public void onPause() {
        // Stops both spinners unconditionally, so neither is still running when the screen comes
        // back.
        ptrLayout.setRefreshing(false);
        pullCover.setRefreshing(false);
        setCloseEnabled(false);
        setHamburgerVisible(true);
        super.onPause();
    }

    @Override
    public void onRefreshAction() {
        // Starts a spinner only on the visible layout, ptrLayout for the list and pullCover for
        // the empty state, and only if it is not spinning already.
        if (ptrLayout.getVisibility() == View.VISIBLE) {
            if (!ptrLayout.isRefreshing()) {
                ptrLayout.setRefreshing(true);
            }
        } else if (pullCover.getVisibility() == View.VISIBLE && !pullCover.isRefreshing()) {
            pullCover.setRefreshing(true);
        }
        reloadMessages();
    }

    final void reloadMessages() {
        // When offline, shows the no-connection banner with id 0, which updateNetworkStatus later
        // hides. It posts MessageDrawFragment$3 to ptrLayout so both spinners stop on a later
        // UI-thread pass.
        if (!AppUtils.isNetworkConnected()) {
            bannerContainer.showBanner(0, CultureManager.lookupTranslation("MCI-app-NoInternet"));
            ptrLayout.post(new MessageDrawFragment$3(this));
            return;
        }

        // Trigger service
        if (getActivity() != null) {
            // Skipped when getActivity returns null because the fragment is detached; the two
            // fetches below still run.
            getActivity().startService(new Intent(getActivity(), TravelAlertsFetchService.class));
        }
        // When online, the spinners are not stopped here; they keep running until an update event
        // arrives or onPause runs.
        notificationManager.fetchNotifications();
        messageCenterRepository.syncMessageCenter();
    }

    @Override
    public final void onTravelAlertSelected(TravelAlert travelAlert) {
        // The transaction is opened before the read-state update but is committed only after the
        // arguments are set.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        TravelAlertFragment travelFragment = new TravelAlertFragment();

        // Mark alert as read if it wasn't read before
        if (!travelAlert.isRead()) {
            // The in-memory alert is marked read first, so it stays read even if the database
            // update fails; that SQLException is only printed.
            travelAlert.setRead(true);
            EventBusHelper.post(new IndexHolder());

            try {
                JsrDb.getInstance(getActivity()).update(travelAlert, TravelAlert.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Put travelAlert to bundle
        Bundle bundle = new Bundle();
        // putSerializable requires TravelAlert to be Serializable; the alert goes into the
        // arguments under the key "travel_alert".
        bundle.putSerializable("travel_alert", travelAlert);
        travelFragment.setArguments(bundle);

        // Show Fragment
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.dialog_noop, R.anim.slide_out_right)
                .replace(R.id.container, travelFragment)
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public final void onNotificationClick(NotificationMessage notificationMessage) {
        Fragment notificationDetailFragment = new NotificationDetailFragment();

        // The navigator runs before the detail screen opens, and the detail fragment is shown
        // whatever the navigator does.
        notificationNavigator.handleClick(getActivity(), notificationMessage);

        Bundle bundle = new Bundle();
        bundle.putSerializable("notification_message", notificationMessage);
        notificationDetailFragment.setArguments(bundle);

        // Replaces the container and adds an unnamed back-stack entry, so Back returns to this
        // list.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.dialog_noop, R.anim.slide_out_right)
                .replace(R.id.container, notificationDetailFragment)
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public final void onMCNotificationClick(MCNotificationMessage mcNotificationMessage) {
        String deeplinkUrlString = mcNotificationMessage.getDeeplinkUrl();
        // A non-empty deep link is tried first; if deeplinkHandler reports that it handled the
        // link, no detail screen opens.
        if (StringUtils.isNotEmpty(deeplinkUrlString)) {
            Uri uri = Uri.parse(deeplinkUrlString);

            if (deeplinkHandler.handle(uri)) {
                return;
            }
        }

        // only show the detail screen if there is no deeplink url, or it could not be handled
        String richMessageHtml = mcNotificationMessage.getRichMessageHtml();
        // If the link is missing or unhandled and the HTML is also empty, the click does nothing.
        if (StringUtils.isNotEmpty(richMessageHtml)) {
            Fragment fragment = new NotificationDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("mc_notification_message", mcNotificationMessage);
            fragment.setArguments(bundle);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.dialog_noop, R.anim.slide_out_right)
                    .replace(R.id.container, fragment)
                    .addToBackStack((String) null)
                    .commit();
        }

    }
}
