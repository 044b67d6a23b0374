/*
 * Dagger factory for BoxeverRemoteSource. Each get() pulls a BoxeverApi from the provider and
 * builds a new source, so it caches nothing.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.remote;

import dagger.internal.Factory;
import javax.inject.Provider;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoxeverRemoteSource_Factory implements Factory<BoxeverRemoteSource> {
  private final Provider<BoxeverApi> boxeverApiProvider;

  public BoxeverRemoteSource_Factory(Provider<BoxeverApi> boxeverApiProvider) {
    this.boxeverApiProvider = boxeverApiProvider;
  }

  @Override
  public final BoxeverRemoteSource get() {
    return provideInstance(boxeverApiProvider);
  }

  // Shared by get(); it calls the provider on every invocation.
  public static BoxeverRemoteSource provideInstance(Provider<BoxeverApi> boxeverApiProvider) {
    return new BoxeverRemoteSource(boxeverApiProvider.get());
  }

  // Wraps the provider; no source is built until get() is called.
  public static BoxeverRemoteSource_Factory create(Provider<BoxeverApi> boxeverApiProvider) {
    return new BoxeverRemoteSource_Factory(boxeverApiProvider);
  }

  // Builds a source directly from an existing BoxeverApi, without a provider.
  public static BoxeverRemoteSource newBoxeverRemoteSource(BoxeverApi boxeverApi) {
    return new BoxeverRemoteSource(boxeverApi);
  }
}
