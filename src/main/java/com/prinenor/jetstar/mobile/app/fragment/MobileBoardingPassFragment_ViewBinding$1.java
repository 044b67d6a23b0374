/*
 * Click listener installed by the generated binding on the details button;
 * DebouncingOnClickListener suppresses rapid repeated clicks, and each accepted click calls the
 * fragment's showDetailsForBoardingPass.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MobileBoardingPassFragment_ViewBinding$1 extends DebouncingOnClickListener {
  MobileBoardingPassFragment_ViewBinding$1(MobileBoardingPassFragment_ViewBinding binding,
      MobileBoardingPassFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  final MobileBoardingPassFragment_ViewBinding binding;

  final MobileBoardingPassFragment fragment;

  @Override
  public final void doClick(View p0) {
    fragment.showDetailsForBoardingPass();
  }
}
