/*
 * Click listener that NavigationFragment_ViewBinding attaches to the my_bookings view; a debounced
 * tap runs the fragment's onMyBookingsClick.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NavigationFragment_ViewBinding$10 extends DebouncingOnClickListener {
  final NavigationFragment_ViewBinding binding;

  final NavigationFragment target;

  NavigationFragment_ViewBinding$10(NavigationFragment_ViewBinding binding, NavigationFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // The clicked view is ignored; target is the fragment captured at bind time.
    target.onMyBookingsClick();
  }
}
