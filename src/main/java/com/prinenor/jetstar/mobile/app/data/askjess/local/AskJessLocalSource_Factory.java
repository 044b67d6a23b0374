/*
 * Supplies AskJessLocalSource for dependency injection. One shared factory instance is used, and
 * each get() builds a new source, because the source needs no dependencies.
 */
package com.prinenor.jetstar.mobile.app.data.askjess.local;

import dagger.internal.Factory;


public final class AskJessLocalSource_Factory implements Factory<AskJessLocalSource> {
  private static final AskJessLocalSource_Factory INSTANCE = new AskJessLocalSource_Factory();

  public static AskJessLocalSource_Factory create() {
    return INSTANCE;
  }

  public static AskJessLocalSource provideInstance() {
    return new AskJessLocalSource();
  }

  public static AskJessLocalSource newAskJessLocalSource() {
    return new AskJessLocalSource();
  }

  @Override
  public final AskJessLocalSource get() {
    return provideInstance();
  }
}
