/*
 * Dagger factory that builds a FeatureToggleRemoteSource around the FeatureToggleApi taken from
 * the held Provider. Each get calls the provider again and constructs a new source, so a culture
 * set on one instance does not carry over to the next. newFeatureToggleRemoteSource builds a
 * source directly from an API already in hand.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureToggleRemoteSource_Factory implements Factory<FeatureToggleRemoteSource> {
  private final Provider<FeatureToggleApi> featureToggleApiProvider;

  public FeatureToggleRemoteSource_Factory(Provider<FeatureToggleApi> featureToggleApiProvider) {
    this.featureToggleApiProvider = featureToggleApiProvider;
  }

  @Override
  public final FeatureToggleRemoteSource get() {
    return provideInstance(featureToggleApiProvider);
  }

  public static FeatureToggleRemoteSource provideInstance(Provider<FeatureToggleApi> featureToggleApiProvider) {
    return new FeatureToggleRemoteSource(featureToggleApiProvider.get());
  }

  public static FeatureToggleRemoteSource_Factory create(Provider<FeatureToggleApi> featureToggleApiProvider) {
    return new FeatureToggleRemoteSource_Factory(featureToggleApiProvider);
  }

  public static FeatureToggleRemoteSource newFeatureToggleRemoteSource(FeatureToggleApi featureToggleApi) {
    return new FeatureToggleRemoteSource(featureToggleApi);
  }
}
