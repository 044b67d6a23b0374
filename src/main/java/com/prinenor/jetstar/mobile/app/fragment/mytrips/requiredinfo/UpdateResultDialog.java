/*
 * Shows the message after a successful update, closes it from its close button, and adds itself
 * through a plain fragment transaction.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class UpdateResultDialog extends DialogFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update_info, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @OnClick(R.id.close)
  void onCloseButtonClick() {
    // State loss is allowed so a close tap after the state was saved does not throw.
    dismissAllowingStateLoss();
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    // Like RequiredInformationDialog, it adds itself in a new transaction and commits instead of
    // using the base show.
    FragmentTransaction ft = manager.beginTransaction();
    ft.add(this, tag);
    ft.commit();
  }
}
