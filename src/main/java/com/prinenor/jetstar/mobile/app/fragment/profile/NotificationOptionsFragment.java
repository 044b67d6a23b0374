/*
 * Shows notification switches for the current user and saves any changes. Each resume, swipe or
 * refresh action calls refreshData, which starts the refresh indicator and asks UserSession to
 * fetch notifications. The resulting UserNotificationsEvent arrives on the main thread through the
 * event bus, which is subscribed only between onStart and onStop. The handler clears the container
 * and fills it in one of two ways: when logged in, from the cached user's subscriptions followed
 * by the EvdeNorManager preferences; otherwise, from those preferences alone. Toggling a switch
 * sets the shared changed flag and shows the done action, and onDoneAction then saves through the
 * cached user or, when logged out, through a task posted 300 ms later.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinenor.jetstar.mobile.app.JsrApplication;
import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.NotificationOptionsContainer;
import com.evdenor.manager.EvdeNorManager;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionListener;
import unnamed.AppUtils;
import unnamed.EventBusHelper;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogs;
import unnamed.PreferenceChangeListener;
import unnamed.ProfileFragment;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserNotificationsEvent;
import unnamed.UserSession;

public class NotificationOptionsFragment extends ProfileFragment implements ActionListener {

    @BindView(R.id.rl_notification_options_container)
    NotificationOptionsContainer notificationOptionsContainer;
    @BindView(R.id.sl_swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set by PreferenceChangedListener on the first toggle so the done view is shown once; reset
     * to false on each reload and after a successful profile save.
     */
    boolean changed;
    /**
     * Recomputed from the login manager on each notifications event, so the title chosen in
     * onResume reflects the last completed load; it is false before the first event.
     */
    private boolean isMyProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_options, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop, so events posted while the fragment is stopped are
        // not delivered to it.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isMyProfile) {
            setTitle("MJ-app-MyProfile");
        } else {
            setTitle("MJ-app-PushNotifications");
        }
        setBackEnabled(true);
        setRefreshEnabled(true);
        setNotificationsEnabled(false);
        refreshData();
    }

    @Override
    public void hideDoneView() {
        super.hideDoneView();
        setSaveEnabled(false);
    }

    @Override
    public void onDoneAction() {
        // The dialog is shown before either save path starts and is later dismissed by whichever
        // listener or task finishes that path.
        LoadingDialog progressDialog = LoadingDialogs.create(getContext(), "GL-Saving", true);
        progressDialog.show();

        if (isMyProfile) {
            UserSession.loadCachedUser(new SaveUserListener(this, progressDialog));
        } else {
            new Handler().postDelayed(new SaveDelayTask(this, progressDialog), 300);
        }
    }

    @Override
    public void onRefreshAction() {
        refreshData();
    }

    @Override
    public final void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        swipeRefreshLayout.setRefreshing(true);
        UserSession.fetchNotifications();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMCNotificationMessages(UserNotificationsEvent event) {
        // A fresh load discards any unsaved-change state, and a new listener is built so the next
        // toggle shows the done view again.
        changed = false;

        isMyProfile = JsrApplication.appComponent.getLoginManager().isLoggedIn();

        PreferenceChangeListener changeListener = new PreferenceChangedListener(this);

        // Old rows are removed before either branch adds new ones.
        notificationOptionsContainer.removeAllViews();

        // Logged in: rows are built later on the UI thread by PopulateOptionsTask once the cached
        // user loads, and the refresh indicator below is stopped without waiting for that.
        if (isMyProfile) {
            UserSession.loadCachedUser(new UserLoadedListener(this, changeListener));
        } else {
            notificationOptionsContainer.addPreferences(EvdeNorManager.getInstance(getActivity()).getPreferences(),
                    AppUtils.isAuthenticated(), changeListener);
        }

        swipeRefreshLayout.setRefreshing(false);
    }
}
