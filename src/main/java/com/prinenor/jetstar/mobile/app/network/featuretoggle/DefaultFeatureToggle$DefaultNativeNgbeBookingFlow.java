/*
 * Default NativeNgbeBookingFlow toggle, which always reports the feature as enabled.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

public class DefaultFeatureToggle$DefaultNativeNgbeBookingFlow extends FeatureToggle.NativeNgbeBookingFlow {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
