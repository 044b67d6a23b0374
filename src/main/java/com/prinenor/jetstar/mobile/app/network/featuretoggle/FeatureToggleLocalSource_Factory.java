/*
 * Dagger factory that returns a new FeatureToggleLocalSource on every get, via the single shared
 * INSTANCE returned by create. The constructor takes no arguments, so nothing is injected and the
 * culture stays unset until setCulture is called.
 */
package com.prinenor.jetstar.mobile.app.network.featuretoggle;

import dagger.internal.Factory;

public final class FeatureToggleLocalSource_Factory implements Factory<FeatureToggleLocalSource> {
  private static final FeatureToggleLocalSource_Factory INSTANCE = new FeatureToggleLocalSource_Factory();

  @Override
  public final FeatureToggleLocalSource get() {
    return provideInstance();
  }

  public static FeatureToggleLocalSource provideInstance() {
    return new FeatureToggleLocalSource();
  }

  public static FeatureToggleLocalSource_Factory create() {
    return INSTANCE;
  }

  public static FeatureToggleLocalSource newFeatureToggleLocalSource() {
    return new FeatureToggleLocalSource();
  }
}
