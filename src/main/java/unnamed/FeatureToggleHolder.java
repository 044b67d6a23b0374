/*
 * Wraps the FeatureToggleService it is given and exposes it as a public final field.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class FeatureToggleHolder {
    public final FeatureToggleService featureToggleService;

    public FeatureToggleHolder(FeatureToggleService featureToggleService) {
        this.featureToggleService = featureToggleService;
    }
}
