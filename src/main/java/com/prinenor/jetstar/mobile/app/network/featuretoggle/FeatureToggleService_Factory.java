/*
 * Dagger factory that builds FeatureToggleService from three providers: the culture string, the
 * remote source and the local source. get delegates to provideInstance, which resolves each
 * provider once per call and passes the results to the constructor, so every call to get builds a
 * new service. create only wraps the providers without resolving them, and newFeatureToggleService
 * builds a service from values that are already resolved.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class FeatureToggleService_Factory implements Factory<FeatureToggleService> {
    /**
     * Kept in the same order as the constructor's parameters, which provideInstance relies on.
     */
    private final Provider<String> cultureProvider;

    private final Provider<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider;

    private final Provider<FeatureToggleLocalSource> featureToggleLocalSourceProvider;

    public FeatureToggleService_Factory(Provider<String> cultureProvider,
                                        Provider<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                        Provider<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {

        this.cultureProvider = cultureProvider;
        this.featureToggleRemoteSourceProvider = featureToggleRemoteSourceProvider;
        this.featureToggleLocalSourceProvider = featureToggleLocalSourceProvider;
    }

    @Override
    public final FeatureToggleService get() {
        // Providers are resolved here at call time, not when the factory is built, so each
        // instance gets whatever culture the provider returns at that moment.
        return provideInstance(cultureProvider, featureToggleRemoteSourceProvider, featureToggleLocalSourceProvider);
    }

    public static FeatureToggleService provideInstance(Provider<String> cultureProvider,
                                                       Provider<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                                       Provider<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {
        return new FeatureToggleService(cultureProvider.get(),
                featureToggleRemoteSourceProvider.get(),
                featureToggleLocalSourceProvider.get());
    }

    /**
     * Stores the providers only. Nothing is constructed until get is called.
     */
    public static FeatureToggleService_Factory create(Provider<String> cultureProvider,
                                                      Provider<FeatureToggleRemoteSource> featureToggleRemoteSourceProvider,
                                                      Provider<FeatureToggleLocalSource> featureToggleLocalSourceProvider) {
        return new FeatureToggleService_Factory(cultureProvider,
                featureToggleRemoteSourceProvider,
                featureToggleLocalSourceProvider);
    }

    public static FeatureToggleService newFeatureToggleService(String culture,
                                                               FeatureToggleRemoteSource featureToggleRemoteSource,
                                                               FeatureToggleLocalSource featureToggleLocalSource) {
        return new FeatureToggleService(culture,
                featureToggleRemoteSource,
                featureToggleLocalSource);
    }
}
