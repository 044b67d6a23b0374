/*
 * Click listener that opens the screen for an entry's region: onClick maps the entry's region
 * through RegionMapper and adds the resulting fragment through FragmentNavigator to the captured
 * fragment manager. All state is captured in the constructor, so each entry needs its own listener
 * instance.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarEntry;

import android.support.v4.app.FragmentManager;
import unnamed.FragmentNavigator;
import unnamed.RegionMapper;

public final class ClubJetstarMenuContainer$1 implements View.OnClickListener {
    final ClubJetstarMenuContainer container;
    final ClubJetstarEntry entry;
    final FragmentManager hostScreen;

    public ClubJetstarMenuContainer$1(final ClubJetstarMenuContainer container,
                                      final ClubJetstarEntry entry,
                                      final FragmentManager hostScreen) {
        this.container = container;
        this.entry = entry;
        this.hostScreen = hostScreen;
    }

    @Override
    public final void onClick(View v) {
        // The entry is read at click time, so any change to its region before the click is
        // reflected in the fragment shown.
        FragmentNavigator.addFragment(RegionMapper.map(entry.getRegion()), hostScreen, null);
    }
}
