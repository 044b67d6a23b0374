/*
 * FeatureToggle whose constructor fills nativeNgbeBookingFlow and boxever with default toggles
 * that always report enabled.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

class DefaultFeatureToggle extends FeatureToggle {

    DefaultFeatureToggle() {
        nativeNgbeBookingFlow = new DefaultFeatureToggle$DefaultNativeNgbeBookingFlow();
        boxever = new DefaultFeatureToggle$DefaultBoxever();
    }

}
