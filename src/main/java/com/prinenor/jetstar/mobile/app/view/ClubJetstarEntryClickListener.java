package com.prinenor.jetstar.mobile.app.view;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.prinenor.jetstar.mobile.app.data.model.user.ClubJetstarEntry;

/**
 * The name MyJetstarFragment gives the click handler of a Club Jetstar entry row; the work is done
 * by ClubJetstarMenuContainer$1, which opens the entry's region screen.
 */
public final class ClubJetstarEntryClickListener implements View.OnClickListener {
    private final ClubJetstarMenuContainer$1 handler;

    public ClubJetstarEntryClickListener(ClubJetstarMenuContainer container, ClubJetstarEntry entry, FragmentManager hostScreen) {
        handler = new ClubJetstarMenuContainer$1(container, entry, hostScreen);
    }

    @Override
    public void onClick(View v) {
        handler.onClick(v);
    }
}
