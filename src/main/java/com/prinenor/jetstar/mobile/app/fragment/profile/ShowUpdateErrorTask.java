/*
 * Runs on the UI thread when the profile update fails: it dismisses the saving dialog and shows a
 * translated alert whose single neutral button just closes it. The changed flag and done view are
 * left as they are, so the user can retry.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import android.app.AlertDialog;

import unnamed.CultureManager;

final class ShowUpdateErrorTask implements Runnable {
    final UserUpdateListener parent;

    ShowUpdateErrorTask(UserUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.progressDialog.dismiss();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.parent.fragment.getActivity());
        dialogBuilder.setTitle(CultureManager.lookupTranslation("MJ-MyJetstar"));
        dialogBuilder.setMessage(CultureManager.lookupTranslation("GL-ErrorCannotUpdateProfile"));
        dialogBuilder.setNeutralButton(CultureManager.lookupTranslation("GL-OKButton"), null);
        dialogBuilder.create().show();
    }
}
