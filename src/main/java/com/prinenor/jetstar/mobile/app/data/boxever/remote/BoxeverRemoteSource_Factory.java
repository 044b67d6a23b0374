package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import unnamed.drl;
import unnamed.eks;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxeverRemoteSource_Factory implements drl<BoxeverRemoteSource> {
  private final eks<BoxeverApi> boxeverApiProvider;

  public BoxeverRemoteSource_Factory(eks<BoxeverApi> boxeverApiProvider) {
    this.boxeverApiProvider = boxeverApiProvider;
  }

  @Override
  public final BoxeverRemoteSource get() {
    return provideInstance(boxeverApiProvider);
  }

  public static BoxeverRemoteSource provideInstance(eks<BoxeverApi> boxeverApiProvider) {
    // The provider is asked for the api on every call, not once at construction.
    return new BoxeverRemoteSource(boxeverApiProvider.get());
  }

  public static BoxeverRemoteSource_Factory create(eks<BoxeverApi> boxeverApiProvider) {
    return new BoxeverRemoteSource_Factory(boxeverApiProvider);
  }

  // This bypasses the provider when a BoxeverApi is already at hand.
  public static BoxeverRemoteSource newBoxeverRemoteSource(BoxeverApi boxeverApi) {
    return new BoxeverRemoteSource(boxeverApi);
  }
}
