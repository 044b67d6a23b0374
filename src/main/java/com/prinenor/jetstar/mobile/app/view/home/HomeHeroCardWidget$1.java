package com.prinenor.jetstar.mobile.app.view.home;

import android.view.View;

/**
 * Hides the card with View.GONE, so it also gives up its layout space.
 */
public final class HomeHeroCardWidget$1 implements Runnable {

    @Override
    public final void run() { this.widget.setVisibility(View.GONE); }

    public HomeHeroCardWidget$1(HomeHeroCardWidget widget) {
        this.widget = widget;
    }

    final HomeHeroCardWidget widget;
}
