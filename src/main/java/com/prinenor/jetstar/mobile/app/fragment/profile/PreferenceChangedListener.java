/*
 * Marks the fragment as changed and shows its done view on the first preference toggle after a
 * load or save; later toggles do nothing until changed is reset.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import unnamed.PreferenceChangeListener;

final class PreferenceChangedListener implements PreferenceChangeListener {
    final NotificationOptionsFragment fragment;

    PreferenceChangedListener(NotificationOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged() {
        if (!fragment.changed) {
            fragment.changed = true;
            fragment.showDoneView();
        }
    }
}
