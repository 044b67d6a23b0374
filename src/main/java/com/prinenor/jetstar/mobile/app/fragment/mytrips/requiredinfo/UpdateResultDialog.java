package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.hq;
import unnamed.hz;
import unnamed.ip;

/**
 * Shown after a successful save. Its only action is to close.
 */
public class UpdateResultDialog extends hq {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_update_info, container, false);
    // The returned Unbinder is dropped, so unbind is never called for this dialog.
    ButterKnife.bind(this, view);

    return view;
  }

  @OnClick
  void onCloseButtonClick() {
    // Lets the dialog close even after instance state was saved.
    dismissAllowingStateLoss();
  }

  @Override
  public void show(hz manager, String tag) {
    ip ft = manager.a();
    ft.a(this, tag);
    ft.d();
  }
}
