/*
 * Runs on the UI thread after the cached user loads, building one label-plus-switch row per
 * profile notification subscription and then appending the EvdeNorManager preferences. Each row is
 * recorded in the container's primaryOptions list and added as an option view. SaveUserListener
 * later relies on the order of primaryOptions to write values back to the user's subscriptions by
 * index. Switches are built with the authentication state and the shared change listener, so
 * toggling one marks the fragment as changed.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import com.prinenor.jetstar.mobile.app.data.model.user.NotificationSubscription;
import com.prinenor.jetstar.mobile.app.data.model.user.User;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.prinenor.jetstar.mobile.app.view.NotificationOptionsContainer;
import com.evdenor.manager.EvdeNorManager;

import java.util.List;

import unnamed.AppUtils;
import unnamed.PreferenceChangeListener;
import unnamed.PreferenceSwitchRow;

final class PopulateOptionsTask implements Runnable {
    final UserLoadedListener parent;
    final User user;

    PopulateOptionsTask(UserLoadedListener parent, User user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public final void run() {
        NotificationOptionsContainer optionsContainer = this.parent.fragment.notificationOptionsContainer;
        List<NotificationSubscription> primaryOptions = this.user.getNotificationSubscriptions();
        boolean isAuthenticated = AppUtils.isAuthenticated();
        PreferenceChangeListener changeListener = this.parent.changeListener;

        // One switch row per subscription of the user's profile
        if (primaryOptions != null) {
            for (NotificationSubscription option : primaryOptions) {
                Context context = optionsContainer.getContext();
                PreferenceSwitchRow switchRow = new PreferenceSwitchRow(context);
                Boolean isAuthenticatedUser = isAuthenticated;
                switchRow.label = option.getCode();
                switchRow.value = option.isSubscribed();
                // The inflater is fetched from the row's own context using the standard layout
                // inflater service name.
                LayoutInflater inflater = (LayoutInflater) switchRow.getContext().getSystemService("layout_inflater");
                JsrTextView label = PreferenceSwitchRow.createLabel(switchRow.label, inflater);
                CompoundButton preferenceSwitch = switchRow.buildSwitch(Boolean.valueOf(switchRow.value), isAuthenticatedUser, changeListener);
                switchRow.addView(label);
                switchRow.addView(preferenceSwitch);

                // Adding each row to primaryOptions as well as to the view keeps the index
                // alignment with the user's subscriptions that the save path depends on.
                optionsContainer.primaryOptions.add(switchRow);
                optionsContainer.addOptionView(switchRow);
            }
        }

        // Runs after the subscription rows, so preference rows follow them; when the user has no
        // subscription list, only these rows appear.
        this.parent.fragment.notificationOptionsContainer.addPreferences(EvdeNorManager.getInstance(this.parent.fragment.getActivity()).getPreferences(), AppUtils.isAuthenticated(), this.parent.changeListener);
    }
}
