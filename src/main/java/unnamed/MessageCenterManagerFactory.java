package unnamed;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

/**
 * Builds a new MessageCenterManager on every get(), reading both providers each time. Nothing is
 * cached, and each build resets the static featureToggles.
 */
public final class MessageCenterManagerFactory implements drl {
  private final eks<Context> contextProvider;

  private final eks<FeatureToggleService> featureToggleProvider;

  public MessageCenterManagerFactory(
      eks<Context> contextProvider, eks<FeatureToggleService> featureToggleProvider) {
    this.contextProvider = contextProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public Object get() {
    return new MessageCenterManager(
        contextProvider.get(),
        featureToggleProvider.get());
  }
}
