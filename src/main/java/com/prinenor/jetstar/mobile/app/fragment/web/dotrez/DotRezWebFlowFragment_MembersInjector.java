/*
 * Dagger members injector for DotRezWebFlowFragment: it holds one provider per injected field and,
 * in injectMembers, assigns featureToggleService and dotRezDomainFactory from them. Each call asks
 * the providers again, so their scoping decides whether fragments share instances.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import unnamed.FeatureToggleHolder;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DotRezWebFlowFragment_MembersInjector implements MembersInjector<DotRezWebFlowFragment> {
    private final Provider<FeatureToggleService> featureToggleServiceProvider;
    private final Provider<FeatureToggleHolder> dotRezDomainFactoryProvider;

    public DotRezWebFlowFragment_MembersInjector(Provider<FeatureToggleService> provider, Provider<FeatureToggleHolder> provider2) {
        this.featureToggleServiceProvider = provider;
        this.dotRezDomainFactoryProvider = provider2;
    }

    public static MembersInjector<DotRezWebFlowFragment> create(Provider<FeatureToggleService> provider, Provider<FeatureToggleHolder> provider2) {
        return new DotRezWebFlowFragment_MembersInjector(provider, provider2);
    }

    /**
     * Must run before buildWebClient, which passes dotRezDomainFactory on to DotRezWebClient.
     */
    public final void injectMembers(DotRezWebFlowFragment dotRezWebFlowFragment) {
        dotRezWebFlowFragment.featureToggleService = this.featureToggleServiceProvider.get();
        dotRezWebFlowFragment.dotRezDomainFactory = this.dotRezDomainFactoryProvider.get();
    }
}
