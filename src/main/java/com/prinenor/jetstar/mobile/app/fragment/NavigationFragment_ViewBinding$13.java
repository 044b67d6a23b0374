/*
 * Click listener that NavigationFragment_ViewBinding attaches to the flight_status view; a
 * debounced tap runs the fragment's onFlightStatusClick.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NavigationFragment_ViewBinding$13 extends DebouncingOnClickListener {
  final NavigationFragment_ViewBinding binding;

  final NavigationFragment target;

  NavigationFragment_ViewBinding$13(NavigationFragment_ViewBinding binding, NavigationFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // The clicked view is ignored; target is the fragment captured at bind time.
    target.onFlightStatusClick();
  }
}
