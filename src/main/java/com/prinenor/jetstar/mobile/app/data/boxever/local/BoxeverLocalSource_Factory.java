/*
 * Supplies BoxeverLocalSource for dependency injection. One shared factory instance is used, and
 * each get() builds a new source, because the source takes no constructor arguments.
 */
package com.prinenor.jetstar.mobile.app.data.boxever.local;

import dagger.internal.Factory;


public final class BoxeverLocalSource_Factory implements Factory<BoxeverLocalSource> {
  private static final BoxeverLocalSource_Factory INSTANCE = new BoxeverLocalSource_Factory();

  public static BoxeverLocalSource_Factory create() {
    return INSTANCE;
  }

  public static BoxeverLocalSource provideInstance() {
    return new BoxeverLocalSource();
  }

  public static BoxeverLocalSource newBoxeverLocalSource() {
    return new BoxeverLocalSource();
  }

  @Override
  public final BoxeverLocalSource get() {
    return provideInstance();
  }
}
