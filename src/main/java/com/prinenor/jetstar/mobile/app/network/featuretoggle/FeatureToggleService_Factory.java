package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import unnamed.drl;
import unnamed.eks;

/**
 * Builds the service from three providers, e.g. for a dependency-injection graph.
 */
public final class FeatureToggleService_Factory implements drl<FeatureToggleService> {
    private final eks<String> cultureProvider;

    private final eks<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider;

    private final eks<FeatureToggleLocalSource> featureToggleLocalSourceProvider;

    public FeatureToggleService_Factory(eks<String> cultureProvider,
                                        eks<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                        eks<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {

        this.cultureProvider = cultureProvider;
        this.featureToggleRemoteSourceProvider = featureToggleRemoteSourceProvider;
        this.featureToggleLocalSourceProvider = featureToggleLocalSourceProvider;
    }

    @Override
    public final FeatureToggleService get() {
        return provideInstance(cultureProvider, featureToggleRemoteSourceProvider, featureToggleLocalSourceProvider);
    }

    public static FeatureToggleService provideInstance(eks<String> cultureProvider,
                                                       eks<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                                       eks<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {
        return new FeatureToggleService(cultureProvider.get(),
                featureToggleRemoteSourceProvider.get(),
                featureToggleLocalSourceProvider.get());
    }

    public static FeatureToggleService_Factory create(eks<String> cultureProvider,
                                                      eks<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                                      eks<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {
        return new FeatureToggleService_Factory(cultureProvider,
                featureToggleRemoteSourceProvider,
                featureToggleLocalSourceProvider);
    }

    /**
     * Builds the service from values already at hand, with no providers, so it can be created
     * without the factory instance.
     */
    public static FeatureToggleService newFeatureToggleService(String culture,
                                                               FeatureToggleRemoteSource featureToggleRemoteSource,
                                                               FeatureToggleLocalSource featureToggleLocalSource) {
        return new FeatureToggleService(culture,
                featureToggleRemoteSource,
                featureToggleLocalSource);
    }
}
