/*
 * Receives the cached user for the logged-in display path and hands it to PopulateOptionsTask on
 * the UI thread, skipping the work when the fragment has no activity; a load failure leaves the
 * already cleared container empty.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import com.prinenor.jetstar.mobile.app.data.model.user.User;

import unnamed.PreferenceChangeListener;
import unnamed.UserLoadListener;

final class UserLoadedListener implements UserLoadListener {
    final NotificationOptionsFragment fragment;
    final PreferenceChangeListener changeListener;

    UserLoadedListener(NotificationOptionsFragment fragment, PreferenceChangeListener changeListener) {
        this.fragment = fragment;
        this.changeListener = changeListener;
    }

    @Override
    public final void onSuccess(User user) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new PopulateOptionsTask(this, user));
        }
    }

    @Override
    public final void onFailure() {
        // ignore
    }
}
