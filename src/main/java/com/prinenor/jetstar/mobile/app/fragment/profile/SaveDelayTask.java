package com.prinenor.jetstar.mobile.app.fragment.profile;

import java.util.List;

import com.evdenor.manager.EvdeNorManager;
import com.evdenor.manager.exception.ValidationException;
import com.evdenor.manager.preferences.EvdeNorPreference;

import unnamed.LoadingDialog;
import unnamed.PreferenceSwitchRow;

/**
 * Logged-out save: copies each switch row's value into the Push IO preference at the same index,
 * then dismisses the dialog.
 */
final class SaveDelayTask implements Runnable {
    final NotificationOptionsFragment fragment;
    final LoadingDialog progressDialog;

    SaveDelayTask(NotificationOptionsFragment fragment, LoadingDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        List<EvdeNorPreference> preferences = EvdeNorManager.getInstance(fragment.getActivity()).getPreferences();
        // Option rows are matched to the Push IO preferences by position
        for (int i = 0; i < fragment.notificationOptionsContainer.optionViews.size(); i++) {
            // The preferences list must have at least as many entries as there are option rows, or
            // get throws.
            EvdeNorPreference preference = preferences.get(i);
            PreferenceSwitchRow itemView = fragment.notificationOptionsContainer.optionViews.get(i);
            // A rejected value is printed and skipped, and the remaining rows are still written.
            try {
                EvdeNorManager.getInstance(fragment.getActivity()).setPreference(preference.getKey(), itemView.value);
            } catch (ValidationException e) {
                e.printStackTrace();
            }
        }
        progressDialog.dismiss();
    }
}
