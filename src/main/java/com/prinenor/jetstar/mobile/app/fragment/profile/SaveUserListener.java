/*
 * Handles the cached user loaded for a logged-in save by copying each primary switch's value onto
 * the user's subscription at the same index. It then sends the updated user through
 * UserSession.updateUser with a UserUpdateListener that finishes the save. If the load fails, it
 * only dismisses the progress dialog.
 */
package com.prinenor.jetstar.mobile.app.fragment.profile;

import java.util.ArrayList;

import com.prinenor.jetstar.mobile.app.data.model.user.NotificationSubscription;
import com.prinenor.jetstar.mobile.app.data.model.user.User;

import unnamed.LoadingDialog;
import unnamed.UserLoadListener;
import unnamed.UserSession;

final class SaveUserListener implements UserLoadListener {
    final NotificationOptionsFragment fragment;
    final LoadingDialog progressDialog;

    SaveUserListener(NotificationOptionsFragment fragment, LoadingDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onSuccess(User user) {
        ArrayList<NotificationSubscription> notificationSubscriptions = user.getNotificationSubscriptions();
        // Row i pairs with subscription i because PopulateOptionsTask built the rows in
        // subscription order.
        for (int i = 0; i < this.fragment.notificationOptionsContainer.primaryOptions.size(); i++) {
            notificationSubscriptions.get(i).setSubscribed(this.fragment.notificationOptionsContainer.primaryOptions.get(i).value);
        }
        UserSession.updateUser(user, new UserUpdateListener(this.fragment, this.progressDialog));
    }

    @Override
    public final void onFailure() {
        this.progressDialog.dismiss();
    }
}
