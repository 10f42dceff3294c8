/*
 * Dagger members injector that sets DoubleClickAdFooter's context field from the provider and
 * throws NullPointerException for a null instance. The provider is called once per injection, so
 * each footer gets whatever Context that provider supplies.
 */
package app.ads.doubleclick;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoubleClickAdFooterInjector implements MembersInjector<DoubleClickAdFooter> {
  private final Provider<Context> contextProvider;

  public DoubleClickAdFooterInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DoubleClickAdFooter> create(Provider<Context> contextProvider) {
    return new DoubleClickAdFooterInjector(contextProvider);
  }

  @Override
  public void injectMembers(DoubleClickAdFooter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }
}
