package app.mail.draft;

import app.queue.SimpleQueueWorker;

import g.a.a_2;

import e.b_2;

public final class DraftManagerMembersInjector
    implements b_2<DraftManager> {
  private final a_2<SimpleQueueWorker> provider;

  public DraftManagerMembersInjector(a_2<SimpleQueueWorker> provider2) {
    this.provider = provider2;
  }

  public static b_2<DraftManager> create(a_2<SimpleQueueWorker> provider2) {
    return new DraftManagerMembersInjector(provider2);
  }


  @Override
  public void a(DraftManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.drafts = provider.get();
  }
}
