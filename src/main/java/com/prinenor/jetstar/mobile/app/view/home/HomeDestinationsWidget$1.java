/*
 * Holds a HomeDestinationsWidget and a FragmentManager from its constructor; each click calls
 * SearchFlightsFragment.show with that manager, so the manager must stay valid for as long as the
 * listener is attached.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.view.View;

import com.prinenor.jetstar.mobile.app.fragment.SearchFlightsFragment;

import android.support.v4.app.FragmentManager;

/**
 * Opens flight search through the FragmentManager captured at construction, whichever view was
 * clicked.
 */
public final class HomeDestinationsWidget$1 implements View.OnClickListener {

    @Override
    public final void onClick(View view) { SearchFlightsFragment.show(manager); }

    public HomeDestinationsWidget$1(HomeDestinationsWidget widget, FragmentManager manager) {
        this.widget = widget;
        this.manager = manager;
    }

    final HomeDestinationsWidget widget;
    final FragmentManager manager;
}
