/*
 * Builds AskJessRemoteSource for dependency injection from a provider of AskJessApi.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import dagger.internal.Factory;
import javax.inject.Provider;


public final class AskJessRemoteSource_Factory implements Factory<AskJessRemoteSource> {
  private final Provider<AskJessApi> askJessApiProvider;

  public AskJessRemoteSource_Factory(Provider<AskJessApi> askJessApiProvider) {
    this.askJessApiProvider = askJessApiProvider;
  }

  public static AskJessRemoteSource_Factory create(Provider<AskJessApi> askJessApiProvider) {
    return new AskJessRemoteSource_Factory(askJessApiProvider);
  }

  public static AskJessRemoteSource provideInstance(Provider<AskJessApi> askJessApiProvider) {
    // The API is taken from the provider on each call, so each get() returns a new source holding
    // whatever instance the provider hands out.
    return new AskJessRemoteSource(askJessApiProvider.get());
  }

  /**
   * Takes the API directly, for callers that already hold an instance.
   */
  public static AskJessRemoteSource newAskJessRemoteSource(AskJessApi askJessApi) {
    return new AskJessRemoteSource(askJessApi);
  }

  @Override
  public final AskJessRemoteSource get() {
    return provideInstance(this.askJessApiProvider);
  }
}
