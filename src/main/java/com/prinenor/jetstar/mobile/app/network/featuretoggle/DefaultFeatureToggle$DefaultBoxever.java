/*
 * Default Boxever toggle, which always reports the feature as enabled.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

public class DefaultFeatureToggle$DefaultBoxever extends FeatureToggle.Boxever {

    @Override
    public boolean isEnabled() {
        return true;
    }
}
