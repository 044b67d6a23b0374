/*
 * Shows a two-button screen that records the user's choice for the SALES_OFFERS push category.
 * Either button saves the choice through pushNotificationManager, marks the screen as shown in
 * JsrPreferences, and then posts a navigation event.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.data.JsrPreferences;

import unnamed.BaseFragment;
import unnamed.FragmentNavigator;
import unnamed.PushNotifications;
import unnamed.RefreshListener;

/**
 * Opt-in / Opt-out screen for the SALES_OFFERS push notification category.
 * */
public class PushNotificationOptScreenFragment extends BaseFragment implements RefreshListener {

    /**
     * Must be assigned before either button is tapped, because both handlers call it without a
     * null check.
     */
    public PushNotifications pushNotificationManager;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_push_notification_optin_screen, container,
                false);
        // Binding here attaches the @OnClick handlers below to the inflated buttons; the returned
        // unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.push_notification_opt_positive_button)
    void onPositiveButtonClick() {
        // Passing true opts the SALES_OFFERS category in; the negative handler passes false for
        // the same key.
        pushNotificationManager.updatePreference(getContext(), "SALES_OFFERS", true);
        dismissOptScreen();
    }

    @OnClick(R.id.push_notification_opt_negative_button)
    void onNegativeButtonClick() {
        pushNotificationManager.updatePreference(getContext(), "SALES_OFFERS", false);
        dismissOptScreen();
    }

    // Called once the user picks either option: remembers that the screen was shown and moves on.
    private void dismissOptScreen() {
        JsrPreferences.setPushNotificationOptShown(getContext(), true);
        FragmentNavigator.postNavigationEvent();
    }
}
