/*
 * Dagger factory that builds a new MessageCenterManager on each get, taking the context and toggle
 * service from their providers at that moment. Because the toggle field is static, each call also
 * swaps it for managers that already exist.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

public final class MessageCenterManagerFactory implements Factory<MessageCenterManager> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureToggleService> featureToggleProvider;

  public MessageCenterManagerFactory(
      Provider<Context> contextProvider, Provider<FeatureToggleService> featureToggleProvider) {
    this.contextProvider = contextProvider;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public MessageCenterManager get() {
    return new MessageCenterManager(
        contextProvider.get(),
        featureToggleProvider.get());
  }
}
