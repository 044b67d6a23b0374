/*
 * Runs on the UI thread after the profile update succeeds, writing each option row's switch value
 * to the EvdeNorManager preference at the same position. A ValidationException is logged and the
 * loop continues with the next row. Afterwards it dismisses the dialog, clears changed and hides
 * the done view.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import java.util.List;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import unnamed.PreferenceSwitchRow;

final class ShowUpdateSuccessTask implements Runnable {
    final UserUpdateListener parent;

    ShowUpdateSuccessTask(UserUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        NotificationOptionsFragment settingsFragment = this.parent.fragment;

        List<EvdeNorPreference> preferences = EvdeNorManager.getInstance(settingsFragment.getActivity()).getPreferences();
        // Option rows are matched to the Push IO preferences by position
        for (int i = 0; i < settingsFragment.notificationOptionsContainer.optionViews.size(); i++) {
            EvdeNorPreference preference = preferences.get(i);
            PreferenceSwitchRow itemView = settingsFragment.notificationOptionsContainer.optionViews.get(i);
            try {
                EvdeNorManager.getInstance(settingsFragment.getActivity()).setPreference(preference.getKey(), itemView.value);
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }

        this.parent.progressDialog.dismiss();
        // Resetting changed before hiding lets the next toggle show the done view again through
        // PreferenceChangedListener.
        settingsFragment.changed = false;
        settingsFragment.hideDoneView();
    }
}
