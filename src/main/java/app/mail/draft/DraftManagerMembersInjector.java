/*
 * Fills DraftManager's package-private drafts field from a Provider of SimpleQueueWorker, in
 * Dagger's MembersInjector form.
 */
package app.mail.draft;

import app.queue.SimpleQueueWorker;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DraftManagerMembersInjector
    implements MembersInjector<DraftManager> {
  private final Provider<SimpleQueueWorker> provider;

  public DraftManagerMembersInjector(Provider<SimpleQueueWorker> provider2) {
    this.provider = provider2;
  }

  public static MembersInjector<DraftManager> create(Provider<SimpleQueueWorker> provider2) {
    return new DraftManagerMembersInjector(provider2);
  }


  @Override
  public void injectMembers(DraftManager instance) {
    // A null target fails at once with a message, instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether managers share a worker depends on the
    // provider.
    instance.drafts = provider.get();
  }
}
