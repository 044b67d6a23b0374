package com.prinenor.jetstar.mobile.app.view.home;

/**
 * Hides the card; 8 is View.GONE, so it also gives up its layout space.
 */
public final class HomeHeroCardWidget$1 implements Runnable {

    @Override
    public final void run() { this.widget.setVisibility(8); }

    public HomeHeroCardWidget$1(HomeHeroCardWidget widget) {
        this.widget = widget;
    }

    final HomeHeroCardWidget widget;
}
