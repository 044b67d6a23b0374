package com.prinenor.jetstar.mobile.app.data.askjess.remote;

import unnamed.drl;
import unnamed.eks;

/**
 * The provider is resolved on every get(), so each AskJessRemoteSource gets whatever AskJessApi
 * the provider returns at that moment.
 */
public final class AskJessRemoteSource_Factory implements drl<AskJessRemoteSource> {
  private final eks<AskJessApi> askJessApiProvider;

  public AskJessRemoteSource_Factory(eks<AskJessApi> askJessApiProvider) {
    this.askJessApiProvider = askJessApiProvider;
  }

  public static AskJessRemoteSource_Factory create(eks<AskJessApi> askJessApiProvider) {
    return new AskJessRemoteSource_Factory(askJessApiProvider);
  }

  public static AskJessRemoteSource provideInstance(eks<AskJessApi> askJessApiProvider) {
    return new AskJessRemoteSource(askJessApiProvider.get());
  }

  /**
   * Skips the provider for callers that already hold an AskJessApi.
   */
  public static AskJessRemoteSource newAskJessRemoteSource(AskJessApi askJessApi) {
    return new AskJessRemoteSource(askJessApi);
  }

  @Override
  public final AskJessRemoteSource get() {
    return provideInstance(this.askJessApiProvider);
  }
}
