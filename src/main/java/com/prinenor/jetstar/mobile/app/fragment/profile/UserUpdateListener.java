/*
 * Routes the result of UserSession.updateUser to the UI thread by posting ShowUpdateSuccessTask or
 * ShowUpdateErrorTask, both of which read fragment and progressDialog from this object. When the
 * fragment has no activity, nothing is posted.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import com.prinenor.jetstar.mobile.app.data.model.user.User;

import unnamed.LoadingDialog;
import unnamed.UserLoadListener;

final class UserUpdateListener implements UserLoadListener {
    final NotificationOptionsFragment fragment;
    final LoadingDialog progressDialog;

    UserUpdateListener(NotificationOptionsFragment fragment, LoadingDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onFailure() {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ShowUpdateErrorTask(this));
        }
    }

    @Override
    public final void onSuccess(User user) {
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new ShowUpdateSuccessTask(this));
        }
    }
}
