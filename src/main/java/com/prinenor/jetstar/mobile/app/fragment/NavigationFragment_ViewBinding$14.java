/*
 * Click listener that NavigationFragment_ViewBinding attaches to the special_offers view; a
 * debounced tap runs the fragment's onSpecialOffersClick.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NavigationFragment_ViewBinding$14 extends DebouncingOnClickListener {
  final NavigationFragment_ViewBinding binding;

  final NavigationFragment target;

  NavigationFragment_ViewBinding$14(NavigationFragment_ViewBinding binding, NavigationFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    // The clicked view is ignored; target is the fragment captured at bind time.
    target.onSpecialOffersClick();
  }
}
