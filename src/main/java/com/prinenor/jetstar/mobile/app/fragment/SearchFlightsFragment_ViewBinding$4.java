/*
 * Click listener for the choose-destination view: after ButterKnife's debounce check, doClick
 * calls the fragment's onChooseDestinationClick.
 */
package com.prinenor.jetstar.mobile.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchFlightsFragment_ViewBinding$4 extends DebouncingOnClickListener {
  SearchFlightsFragment_ViewBinding$4(SearchFlightsFragment_ViewBinding binding,
      SearchFlightsFragment target) {
    this.binding=binding;
    this.target=target;
  }

  final SearchFlightsFragment_ViewBinding binding;

  final SearchFlightsFragment target;

  @Override
  public final void doClick(View view) {
      // Which view was clicked does not matter here; the stored fragment always gets the call.
      target.onChooseDestinationClick();
  }
}
