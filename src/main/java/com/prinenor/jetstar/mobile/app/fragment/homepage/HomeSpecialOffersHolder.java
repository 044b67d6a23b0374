/*
 * Sets up the home offers carousel. It finds the RecyclerView in the given root, gives it a
 * horizontal layout and an adapter that reports taps to the listener, and supplies an Unbinder
 * that detaches the adapter.
 */
package com.prinenor.jetstar.mobile.app.fragment.homepage;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import java.util.ArrayList;

import unnamed.SpecialOfferListener;
import unnamed.SpecialOffersAdapter;

/**
 * The home carousel of special offers.
 */
final class HomeSpecialOffersHolder {
    final View rootView;
    final SpecialOffersAdapter adapter;
    final Unbinder unbinder;
    boolean initialized;
    RecyclerView listView;

    HomeSpecialOffersHolder(View rootView, SpecialOfferListener listener) {
        this.rootView = rootView;
        listView = (RecyclerView) rootView.findViewById(R.id.home_special_offers_list);
        adapter = new SpecialOffersAdapter(listener);
        // The offer list starts empty so it is never null before any offers are set.
        adapter.offers = new ArrayList<>();
        listView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
        initialized = true;
        unbinder = new Unbinder() {
            @Override
            public void unbind() {
                // After unbind, listView is null, so any code that touches the list must run
                // before unbind.
                listView.setAdapter(null);
                listView = null;
            }
        };
    }
}
